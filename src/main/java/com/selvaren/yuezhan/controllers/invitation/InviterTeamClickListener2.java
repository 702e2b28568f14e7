/*
 * Opens the team page of the invitation's inviter team when its view is tapped.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.controllers.team.TeamMainActivity;
import com.selvaren.yuezhan.models.invitation.GameInvitation;

/**
 * 约战约战球队
 */
class InviterTeamClickListener2 implements View.OnClickListener {

    /**
     * 约战球队
     */
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final GameInvitation invitation;

    /**
     * 约战球队
     */
    InviterTeamClickListener2(InvitationDetailActivity.InvitationDetailAdapter adapter, GameInvitation invitation) {
        this.adapter = adapter;
        this.invitation = invitation;
    }

    @Override
    public void onClick(View v) {
        // The team id is held as a string and parsed here, so a non-numeric id throws
        // NumberFormatException; the third argument is passed as null.
        TeamMainActivity.startInstance(this.adapter.activity.mContext,
                Integer.parseInt(this.invitation.getInviter_team().getTeam_id()), null);
    }
}
