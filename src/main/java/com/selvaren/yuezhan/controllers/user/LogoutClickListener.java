/*
 * Asks for confirmation before logging out. The confirm action is LogoutConfirmListener2, which
 * reaches the fragment through this listener's adapter field.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import com.selvaren.yuezhan.utils.SystemUtil;

class LogoutClickListener implements View.OnClickListener
{
    LogoutClickListener(PlayerMainFragment.PlayerAdapter palyeradapter) {
        adapter = palyeradapter;
    }

    @Override
    public void onClick(View view) {
        SystemUtil.showMtrlDialogEvent(adapter.fragment.mContext, null, "确定要退出登录吗？", new LogoutConfirmListener2(this));
    }

    final PlayerMainFragment.PlayerAdapter adapter;
}
