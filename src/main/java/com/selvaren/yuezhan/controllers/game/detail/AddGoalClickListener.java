/*
 * Handles the add-goal tap. It reads game_status from the fragment's game info and either shows an
 * error dialog or opens team selection with add type 0.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.SystemUtil;

class AddGoalClickListener implements View.OnClickListener {
    final GameDetailGoalAssistFragment fragment;
    AddGoalClickListener(GameDetailGoalAssistFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        final int gameStatus = fragment.gameInfo.optInt("game_status");
        // Only statuses 1 and 2 pass. A missing game_status reads as 0 and is refused.
        if (gameStatus != 1 && gameStatus != 2) {
            SystemUtil.showMtrlDialog(fragment.mContext, fragment.getString(R.string.error_op_failed), fragment.getString(R.string.error_game_not_start_or_cancel));
        } else {
            fragment.selectTeamToAdd(0);
        }
    }
}
