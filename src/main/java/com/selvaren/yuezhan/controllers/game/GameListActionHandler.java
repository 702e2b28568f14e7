/*
 * Bridges the recycler view's pull-to-refresh and load-more gestures to the fragment. Each gesture
 * runs the base behaviour, then after a 500 ms delay either reloads the list from the start or
 * appends the next page.
 */
package com.selvaren.yuezhan.controllers.game;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class GameListActionHandler extends YZRecyclerView.RecyclerActionHandler {
    final GameListFragment fragment;

    GameListActionHandler(GameListFragment gameListFragment) {
        fragment = gameListFragment;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        new Handler().postDelayed(new RefreshRunnable(this), 500);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        new Handler().postDelayed(new LoadMoreRunnable(this), 500);
    }
}
