/*
 * Runs when the reason dialog is confirmed. It opens a progress dialog and sends
 * invitationApplyReject with the team's invitation_apply_id and the typed reason. It passes itself
 * to RejectInvitationCallback, which reaches the adapter through this object's parentListener.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.service.APIInviteRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

class RejectReasonInputCallback implements MaterialDialog.InputCallback {
    final RejectInvitationClickListener parentListener;

    RejectReasonInputCallback(RejectInvitationClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
        MaterialDialog progressDialog = SystemUtil.showMtrlProgress(parentListener.adapter.context);
        APIInviteRequest.invitationApplyReject(parentListener.adapter.context,
                parentListener.team.getInvitation_apply_id(),
                input.toString(),
                new RejectInvitationCallback(this, progressDialog));
    }
}
