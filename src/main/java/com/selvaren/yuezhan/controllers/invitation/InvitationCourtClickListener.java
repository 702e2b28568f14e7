/*
 * Opens the court detail screen for the invitation's court on click, using the invitation's Court
 * and the detail activity's context, just as GameCourtClickListener does.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.controllers.court.CourtDetailActivity;
import com.selvaren.yuezhan.models.invitation.GameInvitation;

class InvitationCourtClickListener implements View.OnClickListener {
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final GameInvitation invitation;

    InvitationCourtClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter, GameInvitation invitation) {
        this.adapter = adapter;
        this.invitation = invitation;
    }

    @Override
    public void onClick(View v) {
        CourtDetailActivity.startInstance(adapter.activity.mContext, invitation.getCourt());
    }
}
