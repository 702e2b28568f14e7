/*
 * Connects the recycler's pull-to-refresh and load-more actions to the fragment. After calling the
 * base handler, each action posts its fetch on a new Handler with a 500 millisecond delay.
 */
package com.selvaren.yuezhan.controllers.team;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class TeamRefreshHandler extends YZRecyclerView.RecyclerActionHandler {
    final TeamMainFragment fragment;

    TeamRefreshHandler(TeamMainFragment teamMainFragment) {
        this.fragment = teamMainFragment;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        new Handler().postDelayed(new RefreshRunnable3(this), 500);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        new Handler().postDelayed(new LoadMoreRunnable3(this), 500);
    }
}
