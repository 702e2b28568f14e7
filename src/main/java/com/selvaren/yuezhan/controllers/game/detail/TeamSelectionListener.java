/*
 * Records in activity.selectedTeamId which team's score is being set, home for item 0 and away
 * otherwise, then opens the score dialog. ScoreSaveCallback later reads that id to decide whose
 * info receives the saved score.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class TeamSelectionListener implements MaterialDialog.ListCallback {

    final GameDetailActivity activity;

    TeamSelectionListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            activity.selectedTeamId = activity.homeInfo.optInt("team_id");
            activity.showScoreDialog();
        } else {
            activity.selectedTeamId = activity.awayInfo.optInt("team_id");
            activity.showScoreDialog();
        }
    }

}
