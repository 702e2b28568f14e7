/*
 * Reloads the status list fragment whenever a broadcast arrives, passing true to loadStatuses; it
 * ignores the intent's contents.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StatusRefreshReceiver extends BroadcastReceiver {
    final StatusListFragment fragment;

    StatusRefreshReceiver(StatusListFragment statusListFragment) {
        fragment = statusListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadStatuses(true);
    }
}
