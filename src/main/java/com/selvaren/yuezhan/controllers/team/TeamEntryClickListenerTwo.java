/*
 * Opens the main screen of the other team bound to a game row, passing its numeric id and name.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.models.home.Team;

class TeamEntryClickListenerTwo implements View.OnClickListener {

    final TeamGameActivity.GameAdapter adapter;

    final Team team;

    TeamEntryClickListenerTwo(TeamGameActivity.GameAdapter adapter, Team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View view) {
        // Integer.parseInt throws NumberFormatException when the team id string is not a plain
        // integer.
        TeamMainActivity.startInstance(adapter.activity.mContext, Integer.parseInt(team.getTeam_id()), team.getName());
    }
}
