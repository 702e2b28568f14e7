/*
 * Handles the team choice in the presentation dialog. It records the chosen team's id on the
 * fragment and opens the player selection dialog with that team's full statistics list, which
 * includes players not marked as appearing.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class PresentationTeamSelectionCallback implements MaterialDialog.ListCallback {
    final GameDetailPresentationFragment fragment;

    PresentationTeamSelectionCallback(GameDetailPresentationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View itemView, int which, CharSequence text) {
        // Index 0 is the home team and any other index is the away team. A missing team_id stores
        // 0.
        if (which == 0) {
            this.fragment.selectedTeamId = this.fragment.homeTeam.optInt("team_id", 0);
            this.fragment.showPlayerSelectionDialog(this.fragment.homeStatistics);
            return;
        }
        this.fragment.selectedTeamId = this.fragment.awayTeam.optInt("team_id", 0);
        this.fragment.showPlayerSelectionDialog(this.fragment.awayStatistics);
    }
}
