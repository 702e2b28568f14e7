/*
 * Posted by InvitationRefreshHandler.onRefresh; when run it reloads the invitation detail, whose
 * callback then reloads the comments.
 */
package com.selvaren.yuezhan.controllers.invitation;

/**
 * 刷新约战
 */
class RefreshRunnable implements Runnable {

    /**
     * 刷新
     */
    final InvitationRefreshHandler handler;

    /**
     * 刷新
     */
    RefreshRunnable(InvitationRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.loadInvitationDetail();
    }
}
