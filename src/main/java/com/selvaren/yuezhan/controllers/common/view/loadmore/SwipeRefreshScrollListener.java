/*
 * On every scroll, enables pull-to-refresh only while the first attached child's top edge is at or
 * below the list's top. Until then a downward drag scrolls the list instead of starting a refresh.
 */
package com.selvaren.yuezhan.controllers.common.view.loadmore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

/**
 * 只有滚动到顶部的时候, 才会触发下拉刷新
 */
class SwipeRefreshScrollListener extends RecyclerView.OnScrollListener {
    final YZRecyclerView recyclerView;
    final SwipeRefreshLayout swipeRefreshLayout;

    SwipeRefreshScrollListener(YZRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A null or empty list counts as top 0, which keeps refresh enabled. For example, a first
        // child scrolled to top -40 disables it.
        int topRowVerticalPosition =
                (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
        if (swipeRefreshLayout != null) { // The enabling of swiperefresh layout is define with a scroll behaviour
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
        }
    }
}
