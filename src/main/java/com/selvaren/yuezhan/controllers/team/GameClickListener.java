/*
 * Opens the game detail screen for the game bound to a row of the team's game list, passing that
 * game's id and the adapter's activity context.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.controllers.game.detail.GameDetailActivity;
import com.selvaren.yuezhan.models.game.Game;

class GameClickListener implements View.OnClickListener {

    final TeamGameActivity.GameAdapter adapter;

    final Game game;

    GameClickListener(TeamGameActivity.GameAdapter adapter, Game game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        GameDetailActivity.startInstance(adapter.activity.mContext, game.getGame_id());
    }
}
