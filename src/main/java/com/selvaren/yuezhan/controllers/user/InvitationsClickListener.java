/*
 * Opens the invitations list for the user shown in the player-info fragment, passing that
 * fragment's context and userId rather than the signed-in user's.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

class InvitationsClickListener implements View.OnClickListener {
    final PlayerInfoFragment.UserInfoAdapter adapter;

    InvitationsClickListener(PlayerInfoFragment.UserInfoAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        UserInvitationsActivity.startInstance(adapter.fragment.mContext,
                adapter.fragment.userId);
    }
}
