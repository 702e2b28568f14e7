/*
 * Connects the team list's pull-to-refresh and load-more events to the fragment. After the base
 * handler runs, each event schedules a task 500 ms later that calls loadTeams with true for
 * refresh or false for load-more.
 */
package com.selvaren.yuezhan.controllers.team;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class RefreshLoadHandler extends YZRecyclerView.RecyclerActionHandler {
    @Override
    public void onRefresh() {
        super.onRefresh();
        new Handler().postDelayed(new RefreshRunnable2(this), 500);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        new Handler().postDelayed(new LoadMoreRunnable2(this), 500);
    }

    RefreshLoadHandler(TeamListFragment fragment) {
        this.fragment = fragment;
    }

    final TeamListFragment fragment;
}
