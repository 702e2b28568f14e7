/*
 * Swipe-to-refresh handler that waits 500 ms and then reloads the presentation list through
 * PresentationRefreshRunnable. The no-argument Handler is bound to the calling thread's looper, so
 * the reload runs on that thread.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class PresentationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GameDetailPresentationFragment fragment;

    PresentationRefreshListener(GameDetailPresentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new PresentationRefreshRunnable(this), 500);
    }
}
