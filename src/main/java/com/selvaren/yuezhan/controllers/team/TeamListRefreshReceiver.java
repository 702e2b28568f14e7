/*
 * On any broadcast it receives, asks TeamListFragment to reload its teams with true; the intent's
 * action and extras are not read.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TeamListRefreshReceiver extends BroadcastReceiver {

    final TeamListFragment fragment;

    TeamListRefreshReceiver(TeamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadTeams(true);
    }
}
