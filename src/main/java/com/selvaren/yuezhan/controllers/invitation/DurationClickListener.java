package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

/**
 * Offers the game durations of the create form.
 */
class DurationClickListener implements View.OnClickListener {
    final CreateInvitationActivity activity;

    DurationClickListener(CreateInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDurations();
    }
}
