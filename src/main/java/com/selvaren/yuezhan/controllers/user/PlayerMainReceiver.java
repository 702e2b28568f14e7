/*
 * Reloads PlayerMainFragment's user info when a broadcast it is registered for arrives, calling
 * loadUserInfo with false, as the pull-to-refresh path does.
 */
package com.selvaren.yuezhan.controllers.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayerMainReceiver extends BroadcastReceiver {
    final PlayerMainFragment fragment;

    PlayerMainReceiver(PlayerMainFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadUserInfo(false);
    }
}
