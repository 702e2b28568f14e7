/*
 * Runs after the delayed refresh and resets the offset to zero before fetching, so
 * InvitationListCallback clears and replaces the list.
 */
package com.selvaren.yuezhan.controllers.user;

class InvitationsRefreshRunnable implements Runnable {
    final InvitationsRecyclerHandler handler;

    InvitationsRefreshRunnable(InvitationsRecyclerHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.offset = 0;
        handler.activity.fetchInvitations();
    }
}
