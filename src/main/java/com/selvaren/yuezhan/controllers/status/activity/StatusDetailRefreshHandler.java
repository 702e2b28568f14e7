/*
 * Connects the detail screen's pull-to-refresh and load-more events to comment loading. The
 * superclass handling runs first, and each load is posted 500 ms later on a Handler bound to the
 * calling thread's Looper.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class StatusDetailRefreshHandler extends YZRecyclerView.RecyclerActionHandler {

    final StatusDetailActivity activity;

    StatusDetailRefreshHandler(StatusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Handler handler = new Handler();
        handler.postDelayed(new DetailRefreshTask(this), 500);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        Handler handler = new Handler();
        handler.postDelayed(new DetailLoadMoreTask(this), 500);
    }
}
