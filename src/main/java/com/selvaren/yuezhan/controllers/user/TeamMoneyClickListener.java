/*
 * Opens the team money screen for this row's Team, passing its id, parsed from a string on each
 * tap, together with the team's owner and admin flags.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import com.selvaren.yuezhan.controllers.team.TeamMoneyActivity;
import com.selvaren.yuezhan.models.home.Team;

class TeamMoneyClickListener implements View.OnClickListener {
    final PlayerInfoFragment.UserInfoAdapter adapter;
    final Team team;

    TeamMoneyClickListener(PlayerInfoFragment.UserInfoAdapter adapter, Team team)
    {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        TeamMoneyActivity.startInstance(adapter.fragment.mContext, Integer.parseInt(team.getTeam_id()), team.is_owner(), team.is_admin());
    }
}
