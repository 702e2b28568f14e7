/*
 * Starts status creation for the team picked in the selection dialog.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.controllers.status.activity.CreateStatusActivity;
import com.selvaren.yuezhan.models.home.Team;

import java.util.List;

class TeamSelectCallback implements MaterialDialog.ListCallback {

    final PlayerStatusActivity activity;
    final List teams;

    TeamSelectCallback(PlayerStatusActivity activity, List teams) {
        this.activity = activity;
        this.teams = teams;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // which indexes teams directly because the dialog items were built from this list in the
        // same order; the cast is needed because the list is raw-typed.
        Team team = (Team) teams.get(which);
        // The CREATE_STATUS ordinal is the request code that PlayerStatusActivity.onActivityResult
        // checks before it reloads.
        CreateStatusActivity.startInstance(activity.mContext, team, Constants.RequestCode.CREATE_STATUS.ordinal());
    }
}
