/*
 * Opens the status editor for the team picked in a Material list dialog, using the CREATE_STATUS
 * ordinal as the request code.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.models.home.Team;

import java.util.List;

class TeamSelectListener implements MaterialDialog.ListCallback {

    final StatusListFragment fragment;
    final List teams;

    TeamSelectListener(StatusListFragment fragment, List teams) {
        this.fragment = fragment;
        this.teams = teams;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
        // which indexes the raw teams list, so the list must follow the dialog's item order and
        // hold Team objects, or the cast throws.
        CreateStatusActivity.startInstance(fragment.mContext, (Team) teams.get(which), Constants.RequestCode.CREATE_STATUS.ordinal());
    }
}
