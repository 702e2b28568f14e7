package com.selvaren.yuezhan.controllers.user;

import android.view.View;

/**
 * Opens the invitations the viewed player has published, from PlayerMainFragment's list (the
 * PlayerAdapter counterpart of InvitationsClickListener).
 */
class InvitationsClickListener2 implements View.OnClickListener {
    final PlayerMainFragment.PlayerAdapter adapter;

    InvitationsClickListener2(PlayerMainFragment.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UserInvitationsActivity.startInstance(adapter.fragment.mContext, adapter.fragment.viewedUserId);
    }
}
