/*
 * Handles the team picker for adding goals or assists. Item 0 opens the add dialog for the home
 * team with its statistics, and any other item opens it for the away team, in both cases with the
 * add type given at construction.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class TeamSelectionCallback implements MaterialDialog.ListCallback {
    final GameDetailGoalAssistFragment fragment;
    final int addType;
    TeamSelectionCallback(GameDetailGoalAssistFragment fragment, int addType) {
        this.fragment = fragment;
        this.addType = addType;
    }
    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

        if (which == 0) {
            // team_id falls back to 0 when it is absent.
            fragment.showAddGoalAssistDialog(addType, fragment.homeTeam.optInt("team_id", 0), fragment.homeStatistics);
        } else {
            fragment.showAddGoalAssistDialog(addType, fragment.awayTeam.optInt("team_id", 0), fragment.awayStatistics);
        }
    }
}
