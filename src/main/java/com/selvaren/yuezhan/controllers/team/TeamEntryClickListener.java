/*
 * Opens the main screen of the team bound to a game row, passing its numeric id and name.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.models.home.Team;

class TeamEntryClickListener implements View.OnClickListener {

    final TeamGameActivity.GameAdapter adapter;

    final Team team;

    TeamEntryClickListener(TeamGameActivity.GameAdapter adapter, Team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        // Integer.parseInt throws NumberFormatException if the team id string is not a plain
        // integer.
        TeamMainActivity.startInstance(adapter.activity.mContext, Integer.parseInt(team.getTeam_id()), team.getName());
    }
}
