/*
 * Runs the detail screen's cancelInvitation when the dialog button this callback is attached to is
 * pressed; the DialogAction passed in is not examined.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class InvitationCancelClickListener implements MaterialDialog.SingleButtonCallback {

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        this.activity.cancelInvitation();
    }

    final InvitationDetailActivity activity;

    InvitationCancelClickListener(InvitationDetailActivity activity) {
        this.activity = activity;
    }
}
