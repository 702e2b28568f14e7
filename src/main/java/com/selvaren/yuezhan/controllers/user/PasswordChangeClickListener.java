/*
 * Opens PasswordChangeActivity with a plain intent when the password row of the player-info list
 * is tapped; no request code or extras are passed.
 */
package com.selvaren.yuezhan.controllers.user;

import android.content.Intent;
import android.view.View;

class PasswordChangeClickListener implements View.OnClickListener {
    final PlayerInfoFragment.UserInfoAdapter adapter;

    PasswordChangeClickListener(PlayerInfoFragment.UserInfoAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.mContext, PasswordChangeActivity.class);
        adapter.fragment.startActivity(intent);
    }
}
