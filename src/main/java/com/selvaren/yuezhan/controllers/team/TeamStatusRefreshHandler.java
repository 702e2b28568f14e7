/*
 * Connects the status list's refresh and load-more gestures to TeamStatusActivity.loadStatus, each
 * after a 500 ms delay through a Handler. Refresh passes true to start over, and load-more passes
 * false to append.
 */
package com.selvaren.yuezhan.controllers.team;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class TeamStatusRefreshHandler extends YZRecyclerView.RecyclerActionHandler {
    final TeamStatusActivity activity;

    TeamStatusRefreshHandler(TeamStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        new Handler().postDelayed(new TeamStatusRefreshTask(this), 500);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        new Handler().postDelayed(new TeamStatusLoadMoreTask(this), 500);
    }
}
