/*
 * Opens PlayerStatusActivity for the user shown in the player-info fragment, passing that
 * fragment's context and userId on each tap.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

class PlayerStatusClickListener implements View.OnClickListener {
    final PlayerInfoFragment.UserInfoAdapter adapter;

    PlayerStatusClickListener(PlayerInfoFragment.UserInfoAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PlayerStatusActivity.startInstance(adapter.fragment.mContext, adapter.fragment.userId);
    }
}
