/*
 * Reacts to pull-to-refresh and load-more events from the game list. It runs the base handling,
 * then posts a reload or a next-page task 500 ms later.
 */
package com.selvaren.yuezhan.controllers.team;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class TeamGameRefreshHandler extends YZRecyclerView.RecyclerActionHandler {

    final TeamGameActivity activity;

    TeamGameRefreshHandler(TeamGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // new Handler() binds to the calling thread's Looper, so these callbacks must run on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new RefreshRunnable(this), 500);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        Handler handler = new Handler();
        handler.postDelayed(new LoadMoreRunnable(this), 500);
    }
}
