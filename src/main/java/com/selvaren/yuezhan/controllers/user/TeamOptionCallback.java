/*
 * Handles the dialog shown when the user has no team. Position 0 opens team creation with null
 * arguments, position 1 opens TeamListActivity, and any other position does nothing. The positions
 * follow the order of R.array.add_play_list, so reordering that array changes what each item
 * opens.
 */
package com.selvaren.yuezhan.controllers.user;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.controllers.team.CreateTeamActivity;
import com.selvaren.yuezhan.controllers.team.TeamListActivity;

class TeamOptionCallback implements MaterialDialog.ListCallback {

    final PlayerStatusActivity activity;

    TeamOptionCallback(PlayerStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        if (which == 0) {
            CreateTeamActivity.startInstance(activity.mContext, null, null);
        } else if (which == 1) {
            Intent intent = new Intent(activity.mContext, TeamListActivity.class);
            activity.startActivity(intent);
        }
    }
}
