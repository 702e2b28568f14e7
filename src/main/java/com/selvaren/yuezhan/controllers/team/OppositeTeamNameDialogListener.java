package com.selvaren.yuezhan.controllers.team;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import com.selvaren.yuezhan.models.game.HistoryInfoItem;

/**
 * Confirms the opponent-name dialog for a history game. A non-empty name is stored in the item's
 * subtitle for display and in historyGame for submission, and then the list redraws and the dialog
 * closes.
 */
class OppositeTeamNameDialogListener implements DialogInterface.OnClickListener {
    final CreateHistoryGameActivity activity;
    final HistoryInfoItem item;
    final AppCompatEditText textField;

    OppositeTeamNameDialogListener(CreateHistoryGameActivity activity, AppCompatEditText appCompatEditText, HistoryInfoItem historyInfoItem) {
        this.activity = activity;
        this.textField = appCompatEditText;
        this.item = historyInfoItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String teamName = this.textField.getText().toString();
        // An empty name shows a Snackbar and returns before dismiss() is reached, so nothing is
        // stored.
        if (teamName.equals("")) {
            View contentView = this.activity.findViewById(android.R.id.content);
            assert contentView != null;
            Snackbar.make(contentView, "请输入对手队名", 0).show();
            return;
        }
        this.item.subTitle = teamName;
        this.activity.historyGame.setOpposite_team_name(teamName);
        this.activity.recyclerView.getAdapter().notifyDataSetChanged();
        dialogInterface.dismiss();
    }
}
