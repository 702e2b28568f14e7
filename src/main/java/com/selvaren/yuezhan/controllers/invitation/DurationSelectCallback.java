package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Takes the picked duration; which indexes CreateInvitationActivity.DURATIONS.
 */
class DurationSelectCallback implements MaterialDialog.ListCallback {
    final CreateInvitationActivity activity;

    DurationSelectCallback(CreateInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which >= 0 && which < CreateInvitationActivity.DURATIONS.length) {
            activity.invitation.setDuration(CreateInvitationActivity.DURATIONS[which]);
            activity.refreshForm();
        }
    }
}
