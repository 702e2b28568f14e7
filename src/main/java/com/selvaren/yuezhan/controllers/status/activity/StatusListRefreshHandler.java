/*
 * Connects the status list's pull-to-refresh and load-more events to the fragment's loadStatuses.
 * Each request is posted 500 ms later through a new Handler on the calling thread's Looper, after
 * the superclass handling runs.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class StatusListRefreshHandler extends YZRecyclerView.RecyclerActionHandler {

    final StatusListFragment fragment;

    StatusListRefreshHandler(StatusListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        Handler handler = new Handler();
        handler.postDelayed(new RefreshTask(this), 500);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        Handler handler = new Handler();
        handler.postDelayed(new LoadMoreTask(this), 500);
    }
}
