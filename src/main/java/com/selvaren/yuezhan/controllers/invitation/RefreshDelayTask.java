/*
 * Delayed task posted by the refresh handler's pull-to-refresh hook. It calls the fragment's
 * loadInvitations with true.
 */
package com.selvaren.yuezhan.controllers.invitation;

class RefreshDelayTask implements Runnable {
    final InvitationListRefreshHandler handler;

    RefreshDelayTask(InvitationListRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadInvitations(true);
    }
}
