/*
 * Handles the team choice in the player score dialog. Index 0 opens the add-score dialog with the
 * home team's id and statistics, and any other index opens it with the away team's. A missing
 * team_id is passed as 0.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class TeamSelectionCallback2 implements MaterialDialog.ListCallback {
    final GameDetailPlayerScoreFragment fragment;

    TeamSelectionCallback2(GameDetailPlayerScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            this.fragment.showAddScoreDialog(this.fragment.homeTeam.optInt("team_id", 0), this.fragment.homeStatistics);
        } else {
            this.fragment.showAddScoreDialog(this.fragment.awayTeam.optInt("team_id", 0), this.fragment.awayStatistics);
        }
    }
}
