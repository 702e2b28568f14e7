/*
 * Opens team settings for the Team captured when this listener was created, passing the Team
 * object itself rather than a parsed id as the other team listeners do.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import com.selvaren.yuezhan.controllers.team.TeamSettingsActivity;
import com.selvaren.yuezhan.models.home.Team;

class TeamSettingsClickListener implements View.OnClickListener {
    final PlayerInfoFragment.UserInfoAdapter adapter;
    final Team team;

    TeamSettingsClickListener(PlayerInfoFragment.UserInfoAdapter adapter, Team team)
    {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        TeamSettingsActivity.startInstance(adapter.fragment.mContext, team);
    }
}
