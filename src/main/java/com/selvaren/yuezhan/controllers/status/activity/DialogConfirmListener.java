/*
 * Handles a button in a Material dialog on the detail screen by passing the dialog to the
 * activity's deleteStatus. The pressed button is not checked, so any button wired here triggers
 * deletion.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogConfirmListener implements MaterialDialog.SingleButtonCallback {

    final StatusDetailActivity activity;

    DialogConfirmListener(StatusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.deleteStatus(dialog);
    }
}
