/*
 * Forwards a pull-to-refresh gesture from the SwipeRefreshLayout to the list's action handler, and
 * does nothing while no handler is set.
 */
package com.selvaren.yuezhan.controllers.common.view.loadmore;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final YZRecyclerView recyclerView;

    SwipeRefreshRefreshListener(YZRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onRefresh() {
        if (recyclerView.actionHandler != null) {
            recyclerView.actionHandler.onRefresh();
        }
    }
}
