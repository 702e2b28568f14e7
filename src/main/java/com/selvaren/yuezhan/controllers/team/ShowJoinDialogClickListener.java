/*
 * On click, asks the host team main activity to show its join dialog for the team it displays.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

class ShowJoinDialogClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.showJoinDialog(activity.teamId);
    }

    ShowJoinDialogClickListener(TeamMainActivity activity) {
        this.activity = activity;
    }

    final TeamMainActivity activity;
}
