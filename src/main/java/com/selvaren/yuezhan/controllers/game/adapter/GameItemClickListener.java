/*
 * Opens the game detail screen for the row's game when tapped, passing its id under "gameId" along
 * with the GAME_DETAIL request code that GameListFragment checks in onActivityResult. The
 * adapter's context must be an Activity, and the game is read at click time.
 */
package com.selvaren.yuezhan.controllers.game.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.controllers.game.detail.GameDetailActivity;

class GameItemClickListener implements View.OnClickListener {
    final GameListItemAdapter adapter;
    final GameListItemAdapter.ViewHolder holder;

    GameItemClickListener(GameListItemAdapter gameListItemAdapter, GameListItemAdapter.ViewHolder viewHolder) {
        this.adapter = gameListItemAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) adapter.context;
        Intent i = new Intent(adapter.context, GameDetailActivity.class);
        i.putExtra("gameId", holder.game.getGame_id());
        activity.startActivityForResult(i, Constants.RequestCode.GAME_DETAIL.ordinal());
    }
}
