/*
 * Click handler for a team row's action control. It forwards the row's team and the position
 * captured when the listener was created to the fragment's handleTeamAction.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.models.home.Team;

class TeamItemActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        adapter.fragment.handleTeamAction(team, position);
    }

    TeamItemActionClickListener(TeamListFragment.TeamItemAdapter adapter, Team team, int position) {
        this.adapter = adapter;
        this.team = team;
        this.position = position;
    }

    final TeamListFragment.TeamItemAdapter adapter;
    final Team team;
    final int position;
}
