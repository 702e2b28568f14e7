/*
 * Opens the position editor for the tapped roster entry.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;
import android.widget.AdapterView;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.models.team.Player;

class PlayerItemClickListener implements AdapterView.OnItemClickListener {

    final PlayersActivity activity;

    PlayerItemClickListener(PlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.players directly, so that list must match the row order;
        // the PLAYER_INFO ordinal is the request code used for the result.
        Player player = activity.players.get(position);
        PlayerPositionActivity.startInstance(activity.mContext, player, activity.teamId, Constants.RequestCode.PLAYER_INFO.ordinal(), false);
    }
}
