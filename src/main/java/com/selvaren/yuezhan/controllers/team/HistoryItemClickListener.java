/*
 * Routes a tap on a history-game info row to the matching editor in CreateHistoryGameActivity,
 * chosen by the row item's type. The editor is a time picker, an opponent-name dialog or a score
 * dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.models.game.HistoryInfoItem;

class HistoryItemClickListener implements View.OnClickListener {
    final CreateHistoryGameActivity.HistoryCreateAdapter.GameInfoItemHolder holder;
    final CreateHistoryGameActivity.HistoryCreateAdapter adapter;

    HistoryItemClickListener(CreateHistoryGameActivity.HistoryCreateAdapter.GameInfoItemHolder gameInfoItemHolder,
            CreateHistoryGameActivity.HistoryCreateAdapter historyCreateAdapter) {
        this.holder = gameInfoItemHolder;
        this.adapter = historyCreateAdapter;
    }

    @Override
    public void onClick(View view) {
        // The position is read from the holder at click time, so it matches the current list.
        int position = this.holder.getAdapterPosition();
        HistoryInfoItem item = (HistoryInfoItem) this.holder.adapter.activity.mItemList.get(position).getData();
        switch (item.type) {
            case "time":
                this.holder.adapter.activity.showTimePicker(item);
                return;
            case "awayName":
                this.holder.adapter.activity.showAwayNameDialog(item);
                return;
            case "score":
                // subTitle must hold two integers joined by "-", the form
                // HistoryScoreDialogListener writes. For example, "3-1" opens the dialog with 3
                // and 1.
                String[] scoreFragments = item.subTitle.split("-");
                this.holder.adapter.activity.showScoreDialog(Integer.parseInt(scoreFragments[0]), Integer.parseInt(scoreFragments[1]), item);
                return;
            default:
                // Any other item type ignores the tap.
                return;
        }
    }
}
