/*
 * Broadcast receiver that reloads its fragment's player score lists on every broadcast it
 * receives. It ignores the intent's action and extras.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayerScoreReceiver extends BroadcastReceiver {
    final GameDetailPlayerScoreFragment fragment;

    PlayerScoreReceiver(GameDetailPlayerScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.loadPlayerScores();
    }
}
