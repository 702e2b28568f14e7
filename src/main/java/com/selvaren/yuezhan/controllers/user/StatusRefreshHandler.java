/*
 * Passes the recycler's refresh and load-more actions to PlayerStatusActivity. Each is posted with
 * a 500 ms delay, and the runnable then calls loadStatuses.
 */
package com.selvaren.yuezhan.controllers.user;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class StatusRefreshHandler extends YZRecyclerView.RecyclerActionHandler {

    final PlayerStatusActivity activity;

    StatusRefreshHandler(PlayerStatusActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread
        // such as the main thread.
        new Handler().postDelayed(new StatusRefreshRunnable(this), 500);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        new Handler().postDelayed(new StatusLoadMoreRunnable(this), 500);
    }
}
