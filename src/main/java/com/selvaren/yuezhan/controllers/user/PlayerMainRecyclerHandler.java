/*
 * Handles pull-to-refresh on PlayerMainFragment's list by calling the base handler and then, after
 * 500 ms on a Handler bound to the calling thread's looper, running PlayerMainRefreshRunnable.
 */
package com.selvaren.yuezhan.controllers.user;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class PlayerMainRecyclerHandler extends YZRecyclerView.RecyclerActionHandler {
    final PlayerMainFragment fragment;

    PlayerMainRecyclerHandler(PlayerMainFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        new Handler().postDelayed(new PlayerMainRefreshRunnable(this), 500);
    }
}
