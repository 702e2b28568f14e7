package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

/**
 * Opens the kick-off time picker of the create form.
 */
class InvitationTimeClickListener implements View.OnClickListener {
    final CreateInvitationActivity activity;

    InvitationTimeClickListener(CreateInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker();
    }
}
