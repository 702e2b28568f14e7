/*
 * Reloads the player-info fragment when a broadcast it is registered for arrives, passing false to
 * fetchPlayerInfo.
 */
package com.selvaren.yuezhan.controllers.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayerInfoReceiver extends BroadcastReceiver {
    final PlayerInfoFragment fragment;

    PlayerInfoReceiver(PlayerInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.fetchPlayerInfo(false);
    }
}
