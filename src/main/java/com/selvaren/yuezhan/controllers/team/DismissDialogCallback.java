/*
 * A MaterialDialog single-button callback that dismisses the dialog that invoked it, whichever
 * DialogAction was pressed; it keeps the owning TeamListFragment as a field.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }

    DismissDialogCallback(TeamListFragment fragment) {
        this.fragment = fragment;
    }

    final TeamListFragment fragment;
}
