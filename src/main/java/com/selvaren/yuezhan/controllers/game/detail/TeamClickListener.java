/*
 * Opens the team page of the game's away team on click, passing its team_id. Nothing happens while
 * awayInfo is null.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.selvaren.yuezhan.controllers.team.TeamMainActivity;

class TeamClickListener implements View.OnClickListener {

    final GameDetailActivity activity;

    TeamClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.awayInfo != null) {
            TeamMainActivity.startInstance(activity.mContext, activity.awayInfo.optInt("team_id"), null);
        }
    }

}
