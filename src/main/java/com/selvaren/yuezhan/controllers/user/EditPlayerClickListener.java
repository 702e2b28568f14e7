/*
 * Opens the user-info editing screen when the player row is tapped, using the fragment's context
 * and the EDIT_PLAYER request code's ordinal.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import com.selvaren.yuezhan.Constants;

class EditPlayerClickListener implements View.OnClickListener {
    final PlayerInfoFragment.UserInfoAdapter adapter;

    EditPlayerClickListener(PlayerInfoFragment.UserInfoAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EditUserInfoActivity.startInstance(adapter.fragment.mContext, Constants.RequestCode.EDIT_PLAYER.ordinal());
    }
}
