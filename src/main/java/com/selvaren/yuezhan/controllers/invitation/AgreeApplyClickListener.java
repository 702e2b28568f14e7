/*
 * Handles a click that agrees to a team's apply. It shows a progress dialog and sends the team's
 * invitation_apply_id through APIInviteRequest.invitationApplyAgree, and an AgreeApplyCallback
 * dismisses that dialog when the reply arrives.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.service.APIInviteRequest;
import com.selvaren.yuezhan.utils.SystemUtil;

class AgreeApplyClickListener implements View.OnClickListener {
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final Team team;

    AgreeApplyClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter, Team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        //同意应战
        MaterialDialog progressDialog = SystemUtil.showMtrlProgress(adapter.context);
        // The listener passes itself so the callback can reach the adapter's context and activity.
        APIInviteRequest.invitationApplyAgree(adapter.context, team.getInvitation_apply_id(),
                new AgreeApplyCallback(this, progressDialog));
    }
}
