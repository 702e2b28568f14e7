/*
 * Confirms the score dialog. It reads both score views as integers, stores them in the item's
 * subtitle as "home-away", then dismisses the dialog and redraws the list.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.DialogInterface;

import com.selvaren.yuezhan.models.game.HistoryInfoItem;

class HistoryScoreDialogListener implements DialogInterface.OnClickListener {
    final CreateHistoryGameActivity activity;
    final HistoryInfoItem item;

    HistoryScoreDialogListener(CreateHistoryGameActivity activity, HistoryInfoItem historyInfoItem) {
        this.activity = activity;
        this.item = historyInfoItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int homeScore = Integer.parseInt(this.activity.homeScoreView.getText().toString());
        int awayScore = Integer.parseInt(this.activity.awayScoreView.getText().toString());
        // Home 2 and away 1 give "2-1", which HistoryItemClickListener later splits back into
        // numbers.
        this.item.subTitle = homeScore + "-" + awayScore;
        dialogInterface.dismiss();
        this.activity.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
