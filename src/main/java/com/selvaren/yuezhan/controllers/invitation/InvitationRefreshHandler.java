/*
 * Connects the detail screen's YZRecyclerView actions to reloads. onRefresh reloads the invitation
 * detail and onLoadMore loads more comments, each posted through a Handler to run 500 ms after the
 * action.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.os.Handler;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

/**
 * 约战刷新评论
 */
class InvitationRefreshHandler extends YZRecyclerView.RecyclerActionHandler {

    /**
     * 约战详情
     */
    final InvitationDetailActivity activity;

    /**
     * 约战刷新评论
     */
    InvitationRefreshHandler(InvitationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The superclass handling runs before the delayed reload is queued.
        super.onRefresh();
        Handler handler = new Handler();
        handler.postDelayed(new RefreshRunnable(this), 500);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        Handler handler = new Handler();
        handler.postDelayed(new LoadMoreRunnable(this), 500);
    }
}
