package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.controllers.court.CourtListActivity;

/**
 * Opens the court list; the picked court comes back to the create form under "Place".
 */
class InvitationCourtPickClickListener implements View.OnClickListener {
    final CreateInvitationActivity activity;

    InvitationCourtPickClickListener(CreateInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CourtListActivity.startInstance(activity, CreateInvitationActivity.REQUEST_SELECT_COURT);
    }
}
