/*
 * Broadcast receiver that reloads the invitation list fragment by calling loadInvitations(true)
 * for every intent it receives, whatever the intent's action or extras.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InvitationRefreshReceiver extends BroadcastReceiver {
    final InvitationListFragment fragment;

    InvitationRefreshReceiver(InvitationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadInvitations(true);
    }
}
