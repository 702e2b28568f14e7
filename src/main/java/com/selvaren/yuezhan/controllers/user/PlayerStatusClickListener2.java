package com.selvaren.yuezhan.controllers.user;

import android.view.View;

/**
 * Opens the statuses the viewed player has published, from PlayerMainFragment's list (the
 * PlayerAdapter counterpart of PlayerStatusClickListener).
 */
class PlayerStatusClickListener2 implements View.OnClickListener {
    final PlayerMainFragment.PlayerAdapter adapter;

    PlayerStatusClickListener2(PlayerMainFragment.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PlayerStatusActivity.startInstance(adapter.fragment.mContext, adapter.fragment.viewedUserId);
    }
}
