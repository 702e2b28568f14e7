/*
 * MaterialDialog single-button callback for the team main screen that dismisses the dialog that
 * invoked it, whatever action was pressed, and keeps the activity as a field.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class TeamMainDismissCallback implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }

    TeamMainDismissCallback(TeamMainActivity activity) {
        this.activity = activity;
    }

    final TeamMainActivity activity;
}
