/*
 * Opens the player profile screen for the player bound to a roster row, keyed by the player's user
 * id rather than its player id.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.models.team.Player;

class PlayerInfoClickListener implements View.OnClickListener {

    final PlayersActivity.PlayerAdapter adapter;

    final Player player;

    PlayerInfoClickListener(PlayersActivity.PlayerAdapter adapter, Player player) {
        this.adapter = adapter;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        PlayerInfoActivity.startInstance(adapter.activity.mContext, player.getUser_id());
    }
}
