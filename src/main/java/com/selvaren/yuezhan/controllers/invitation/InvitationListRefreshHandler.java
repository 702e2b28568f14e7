/*
 * Pull-to-refresh and load-more hooks for the invitation list. Each one runs the base handler,
 * then posts a task that calls the fragment's loadInvitations 500 ms later: true for refresh,
 * false for load-more.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

/**
 * 邀请列表刷新回调
 *
 * @see YZRecyclerView.RecyclerActionHandler
 */
class InvitationListRefreshHandler extends YZRecyclerView.RecyclerActionHandler {

    final InvitationListFragment fragment;

    InvitationListRefreshHandler(InvitationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // new Handler() is bound to the calling thread's looper, so the delayed load runs on that
        // same thread.
        new Handler().postDelayed(
                new RefreshDelayTask(InvitationListRefreshHandler.this),
                500L
        );
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        new Handler().postDelayed(
                new LoadMoreDelayTask(InvitationListRefreshHandler.this),
                500L
        );
    }
}
