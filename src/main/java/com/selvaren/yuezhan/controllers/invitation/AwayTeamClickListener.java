/*
 * Opens the away team's main screen on click, with null as the last argument. The team id string
 * is converted with Integer.parseInt, which throws NumberFormatException on non-numeric text.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.controllers.team.TeamMainActivity;
import com.selvaren.yuezhan.models.invitation.GameInvitation;

class AwayTeamClickListener implements View.OnClickListener {
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final GameInvitation invitation;

    AwayTeamClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter, GameInvitation invitation) {
        this.adapter = adapter;
        this.invitation = invitation;
    }

    @Override
    public void onClick(View v) {
        TeamMainActivity.startInstance(adapter.activity.mContext,
                Integer.parseInt(invitation.getAway_team().getTeam_id()), null);
    }
}
