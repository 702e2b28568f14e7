/*
 * On any broadcast it is registered for, reloads the team info and reloads the statuses from
 * scratch, the same pair of calls a pull-to-refresh makes.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TeamInfoReceiver extends BroadcastReceiver {
    final TeamMainFragment fragment;

    TeamInfoReceiver(TeamMainFragment teamMainFragment) {
        this.fragment = teamMainFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.fetchTeamInfo();
        fragment.fetchStatuses(true);
    }
}
