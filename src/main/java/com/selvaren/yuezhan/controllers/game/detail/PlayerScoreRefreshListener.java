/*
 * Swipe-to-refresh handler that waits 500 ms and then reloads the player scores through
 * PlayerScoreRefreshRunnable. The no-argument Handler is bound to the calling thread's looper, so
 * the reload runs on that thread.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class PlayerScoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GameDetailPlayerScoreFragment fragment;

    PlayerScoreRefreshListener(GameDetailPlayerScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new PlayerScoreRefreshRunnable(this), 500);
    }
}
