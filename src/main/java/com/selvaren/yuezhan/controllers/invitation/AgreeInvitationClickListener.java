/*
 * Handles a click that accepts an invitation. It shows a progress dialog and calls the same
 * invitationApplyAgree endpoint as the apply flow with the team's invitation_apply_id. The reply
 * goes to AgreeInvitationCallback, which differs from the apply flow by reporting failures without
 * the server detail.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.service.APIInviteRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

class AgreeInvitationClickListener implements View.OnClickListener {
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final Team team;

    AgreeInvitationClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter, Team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        //接受邀请
        MaterialDialog progressDialog = SystemUtil.showMtrlProgress(
                adapter.context);
        APIInviteRequest.invitationApplyAgree(adapter.context, team.getInvitation_apply_id(),
                new AgreeInvitationCallback(this, progressDialog));
    }
}
