/*
 * Starts rejecting an invitation by showing a light-themed input dialog with a cancel button that
 * asks for a reason. The entered text goes to RejectReasonInputCallback, which sends the reject
 * request.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.home.Team;

class RejectInvitationClickListener implements View.OnClickListener {
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final Team team;

    RejectInvitationClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter, Team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        // The true argument to input allows an empty reason, so confirming with nothing typed
        // still sends the reject.
        MaterialDialog.Builder b = new MaterialDialog.Builder(adapter.activity.mContext)
                .theme(Theme.LIGHT)
                .negativeText(R.string.cancel)
                .title(R.string.title_dialog_invitation_reject_private)
                .input(adapter.activity.getString(R.string.hint_invitation_reject_private), null, true,
                        new RejectReasonInputCallback(this))
                ;
        b.show();
    }
}
