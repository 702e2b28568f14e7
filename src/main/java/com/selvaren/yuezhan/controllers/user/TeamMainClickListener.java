/*
 * Opens the team's main screen for the Team bound to this row, passing its id and name.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import com.selvaren.yuezhan.controllers.team.TeamMainActivity;
import com.selvaren.yuezhan.models.home.Team;

class TeamMainClickListener implements View.OnClickListener {
    final PlayerInfoFragment.UserInfoAdapter adapter;
    final Team team;

    TeamMainClickListener(PlayerInfoFragment.UserInfoAdapter adapter, Team team)
    {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        // The team id is stored as a string and parsed here, so a non-numeric id throws
        // NumberFormatException on tap.
        TeamMainActivity.startInstance(adapter.fragment.mContext, Integer.parseInt(team.getTeam_id()),
                team.getName());
    }
}
