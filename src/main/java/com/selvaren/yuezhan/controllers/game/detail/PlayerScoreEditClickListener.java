/*
 * Click handler for the player score edit button that checks the game's status before the
 * add-score flow starts.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.SystemUtil;

class PlayerScoreEditClickListener implements View.OnClickListener {
    final GameDetailPlayerScoreFragment fragment;

    PlayerScoreEditClickListener(GameDetailPlayerScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int status = this.fragment.gameInfo.optInt("game_status");
        // Only game_status 1 or 2 goes on to onAddScoreClicked. Any other value, including 0 when
        // the key is absent (the optInt default), shows the failure dialog instead.
        if (status == 1 || status == 2) {
            this.fragment.onAddScoreClicked();
        } else {
            SystemUtil.showMtrlDialog(this.fragment.mContext, this.fragment.getString(R.string.error_op_failed), this.fragment.getString(R.string.error_game_not_start_or_cancel));
        }
    }
}
