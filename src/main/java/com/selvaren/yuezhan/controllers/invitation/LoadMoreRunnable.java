/*
 * Posted by InvitationRefreshHandler.onLoadMore; when run it calls the detail screen's
 * loadComments with false.
 */
package com.selvaren.yuezhan.controllers.invitation;

/**
 * 加载更多评论
 */
class LoadMoreRunnable implements Runnable {

    /**
     * 刷新
     */
    final InvitationRefreshHandler handler;

    /**
     * 刷新
     */
    LoadMoreRunnable(InvitationRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.loadComments(false);
    }
}
