package com.selvaren.yuezhan.controllers.game.detail;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh for goals and assists; the reload is posted 500 ms later on the current
 * thread's looper.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GameDetailGoalAssistFragment fragment;

    RefreshListener(GameDetailGoalAssistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 500);
    }
}
