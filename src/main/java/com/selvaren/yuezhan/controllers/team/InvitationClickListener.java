/*
 * Starts a match invitation for the host team when the logged-in user's cached team list has
 * entries. Otherwise it shows a list dialog saying a team is needed first, and
 * InvitationChoiceListener handles the choices in that dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.invitation.CreateInvitationActivity;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

class InvitationClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        List<Team> teams = LoginUser.getInstance(activity.mContext).teams;
        // A null or empty cached team list both count as having no team.
        if (teams == null || teams.size() == 0)
            SystemUtil.showMtrlDialogListEvent(activity.mContext, "无法创建约战邀请", "您需要先加入一只球队才能创建邀请",
                    R.array.add_play_list, new InvitationChoiceListener(this));
        else
            CreateInvitationActivity.startInstance(activity.mContext, null, null, activity.teamId);
    }

    InvitationClickListener(TeamMainActivity activity) {
        this.activity = activity;
    }

    final TeamMainActivity activity;
}
