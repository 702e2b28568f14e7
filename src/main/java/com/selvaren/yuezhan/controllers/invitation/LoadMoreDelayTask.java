/*
 * Delayed task posted by the refresh handler's load-more hook. It calls the fragment's
 * loadInvitations with false, the non-refresh load.
 */
package com.selvaren.yuezhan.controllers.invitation;

class LoadMoreDelayTask implements Runnable {
    final InvitationListRefreshHandler handler;

    LoadMoreDelayTask(InvitationListRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadInvitations(false);
    }
}
