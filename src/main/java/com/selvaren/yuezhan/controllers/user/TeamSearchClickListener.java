package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.controllers.team.TeamListActivity;

/**
 * The "search team" row of one's own page without a team: opens the team list, whose TEAM_LIST
 * result makes the page reload.
 */
class TeamSearchClickListener implements View.OnClickListener {
    final PlayerMainFragment.PlayerAdapter adapter;

    TeamSearchClickListener(PlayerMainFragment.PlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TeamListActivity.startInstance(adapter.fragment.mContext, Constants.RequestCode.TEAM_LIST.ordinal());
    }
}
