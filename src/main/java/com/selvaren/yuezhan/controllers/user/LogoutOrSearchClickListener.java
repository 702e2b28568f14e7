/*
 * Handles a profile row whose action depends on the title it shows: the logout title asks for
 * confirmation through LogoutConfirmListener, and the search-team title opens the team list with
 * the TEAM_LIST request code. Rows of type NoTeamToVisitor do nothing.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;
import android.widget.TextView;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.team.TeamListActivity;
import com.selvaren.yuezhan.utils.SystemUtil;

class LogoutOrSearchClickListener implements View.OnClickListener {
    final PlayerInfoFragment.UserInfoAdapter adapter;
    final String itemType;
    final TextView titleView;

    LogoutOrSearchClickListener(PlayerInfoFragment.UserInfoAdapter adapter, String itemType, TextView titleView)
    {
        this.adapter = adapter;
        this.itemType = itemType;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        if (itemType.equals("NoTeamToVisitor"))
            return;

        // Matching uses the text in titleView against string resources, so a changed resource text
        // changes which branch runs; any other title is ignored.
        String title = titleView.getText().toString();
        if(title.equals(adapter.fragment.getString(R.string.un_login))) {
            SystemUtil.showMtrlDialogEvent(adapter.fragment.mContext, null, "确定要退出登录吗？",
                    new LogoutConfirmListener(this));
        } else if(title.equals(adapter.fragment.getString(R.string.search_team))) {
            TeamListActivity.startInstance(adapter.fragment.mContext,
                    Constants.RequestCode.TEAM_LIST.ordinal());
        }
    }
}
