/*
 * Marks a team as chosen in the create-invitation list. It writes the team's numeric id into the
 * invitation being built, records the row position as selectedPosition, and then refreshes the
 * team list.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.models.home.Team;

/**
 * 选择球队
 */
class TeamClickListener2 implements View.OnClickListener {

    /**
     * 选择球队
     */
    final CreateInvitationActivity.InviteAdapter adapter;
    final Team team;
    final int position;

    /**
     * 选择球队
     */
    TeamClickListener2(CreateInvitationActivity.InviteAdapter adapter, Team team, int position) {
        this.adapter = adapter;
        this.team = team;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A non-numeric team_id throws NumberFormatException here, before selectedPosition or the
        // list is changed.
        this.adapter.activity.invitation.setTeam_id(Integer.parseInt(team.getTeam_id()));
        this.adapter.activity.selectedPosition = position;
        this.adapter.activity.refreshTeamList();
    }
}
