/*
 * Opens TeamMoneyActivity for the team picked from the list: position 0 is the home team and any
 * other position the away team. The team's info JSON is converted to a Team with YZGson to read
 * its id and the owner and admin flags.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.controllers.team.TeamMoneyActivity;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;

class TeamMoneySelectionListener implements MaterialDialog.ListCallback {

    final GameDetailActivity activity;

    TeamMoneySelectionListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        if (position == 0) {
            Team team = YZGson.getInstance().fromJson(activity.homeInfo.toString(), Team.class);
            // Integer.parseInt throws NumberFormatException if team_id is not a numeric string.
            TeamMoneyActivity.startInstance(activity.mContext, Integer.parseInt(team.getTeam_id()), team.is_owner(), team.is_admin());
        } else {
            Team team = YZGson.getInstance().fromJson(activity.awayInfo.toString(), Team.class);
            TeamMoneyActivity.startInstance(activity.mContext, Integer.parseInt(team.getTeam_id()), team.is_owner(), team.is_admin());
        }
    }

}
