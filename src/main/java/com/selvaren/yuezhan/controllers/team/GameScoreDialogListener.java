/*
 * Shows an unconfirmed-score dialog for a game row. A tap builds and shows a MaterialDialog with a
 * custom layout and an OK button. It then fills in both team names and each team's reported home
 * and away scores, using one shared format string for both sides.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.home.Team;

class GameScoreDialogListener implements View.OnClickListener {

    final TeamGameActivity.GameAdapter adapter;

    /**
     * Each team carries its own home_score and away_score, so the dialog shows two score pairs,
     * one per side.
     */
    final Team homeTeam;

    final Team awayTeam;

    GameScoreDialogListener(TeamGameActivity.GameAdapter adapter, Team homeTeam, Team awayTeam) {
        this.adapter = adapter;
        this.homeTeam = homeTeam;
        this.awayTeam = awayTeam;
    }

    @Override
    public void onClick(View v) {
        MaterialDialog materialDialog = new MaterialDialog
                .Builder(adapter.activity.mContext)
                .customView(R.layout.dialog_game_score_unconfirmed, true)
                .positiveText(R.string.button_ok)
                .show();

        View dialog = materialDialog.getCustomView();
        // The text fields are filled only when the custom view exists; otherwise the dialog stays
        // as built.
        if (dialog != null) {
            TextView tvHomeName = (TextView) dialog.findViewById(R.id.tv_home_team_name);
            tvHomeName.setText(homeTeam.getName());
            TextView tvHomeScore = (TextView) dialog.findViewById(R.id.tv_home_score);
            // The format string takes two values, home score then away score; a null score is
            // swapped for a fixed placeholder text before formatting.
            tvHomeScore.setText(String.format(adapter.activity.getString(R.string.game_score_unconfirmed_pattern),
                    homeTeam.getHome_score() == null ? "未设置" : homeTeam.getHome_score(),
                    homeTeam.getAway_score() == null ? "未设置" : homeTeam.getAway_score()));
            TextView tvAwayName = (TextView) dialog.findViewById(R.id.tv_away_team_name);
            tvAwayName.setText(awayTeam.getName());
            TextView tvAwayScore = (TextView) dialog.findViewById(R.id.tv_away_score);
            tvAwayScore.setText(String.format(adapter.activity.getString(R.string.game_score_unconfirmed_pattern),
                    awayTeam.getHome_score() == null ? "未设置" : awayTeam.getHome_score(),
                    awayTeam.getAway_score() == null ? "未设置" : awayTeam.getAway_score()));
        }
    }
}
