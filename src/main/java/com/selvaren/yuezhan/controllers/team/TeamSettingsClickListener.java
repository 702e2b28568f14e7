/*
 * On click, opens the team settings screen for the team shown by the host main activity.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

class TeamSettingsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        TeamSettingsActivity.startInstance(activity.mContext, activity.teamId);
    }

    TeamSettingsClickListener(TeamMainActivity activity) {
        this.activity = activity;
    }

    final TeamMainActivity activity;
}
