/*
 * Opens the team main screen for the activity's home team_id when the header is tapped. It does
 * nothing while homeInfo is still null.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.selvaren.yuezhan.controllers.team.TeamMainActivity;

/** 点击球队头像响应动作 */
class TeamHeaderClickListener implements View.OnClickListener {
    final GameDetailActivity activity;
    TeamHeaderClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (activity.homeInfo != null) {
            // optInt gives 0 when team_id is missing.
            TeamMainActivity.startInstance(activity.mContext, activity.homeInfo.optInt("team_id"), null);
        }
    }
}
