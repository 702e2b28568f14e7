/*
 * Rejects a team's apply without asking for a reason. It shows a progress dialog and calls
 * invitationApplyReject with the team's invitation_apply_id and a null reason, and
 * RejectApplyCallback dismisses the dialog and reports the result. RejectInvitationClickListener
 * is the variant that first collects a reason.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.service.APIInviteRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

class RejectApplyClickListener implements View.OnClickListener {
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final Team team;

    RejectApplyClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter, Team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        MaterialDialog progressDialog = SystemUtil.showMtrlProgress(adapter.context);
        //拒绝(没有reason)
        APIInviteRequest.invitationApplyReject(adapter.context,
                team.getInvitation_apply_id(),
                null,
                new RejectApplyCallback(this, progressDialog));
    }
}
