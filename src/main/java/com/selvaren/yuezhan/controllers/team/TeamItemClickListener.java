/*
 * Opens the main screen for the tapped team. The string id goes through Integer.parseInt, which
 * throws NumberFormatException on a null or non-numeric id.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.models.home.Team;

class TeamItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        TeamMainActivity.startInstance(adapter.fragment.mContext,
                Integer.parseInt(team.getTeam_id()), null);
    }

    TeamItemClickListener(TeamListFragment.TeamItemAdapter adapter, Team team) {
        this.adapter = adapter;
        this.team = team;
    }

    final TeamListFragment.TeamItemAdapter adapter;
    final Team team;
}
