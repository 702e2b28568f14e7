/*
 * Reloads the fragment's game list from the first page whenever a broadcast it is registered for
 * arrives, ignoring the intent's contents.
 */
package com.selvaren.yuezhan.controllers.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GameListReceiver extends BroadcastReceiver {
    final GameListFragment fragment;

    GameListReceiver(GameListFragment gameListFragment) {
        this.fragment = gameListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadGames(true);
    }
}
