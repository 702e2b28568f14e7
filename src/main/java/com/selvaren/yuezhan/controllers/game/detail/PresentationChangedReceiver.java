package com.selvaren.yuezhan.controllers.game.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads goals and assists when the appearance list has been (re)loaded
 * ("GAME_PRESENTATION_CHANGED"): the players listed are the ones who appeared.
 */
class PresentationChangedReceiver extends BroadcastReceiver {
    final GameDetailGoalAssistFragment fragment;

    PresentationChangedReceiver(GameDetailGoalAssistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadGoalAssistList();
    }
}
