/*
 * Opens the main screen of the Team bound to this listener, with null as the last argument. The
 * team's id string is converted with Integer.parseInt, which throws NumberFormatException on
 * non-numeric text.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.controllers.team.TeamMainActivity;
import com.selvaren.yuezhan.models.home.Team;

class TeamClickListener implements View.OnClickListener {
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final Team team;

    TeamClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter, Team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        TeamMainActivity.startInstance(adapter.activity.mContext,
                Integer.parseInt(team.getTeam_id()), null);
    }
}
