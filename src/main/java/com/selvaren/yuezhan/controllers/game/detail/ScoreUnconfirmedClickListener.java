/*
 * Shows a dialog listing each team's name next to the home and away scores that team reported,
 * read from homeInfo and awayInfo. A score missing from a team's object is displayed as a not-set
 * label.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;

class ScoreUnconfirmedClickListener implements View.OnClickListener {

    final GameDetailActivity activity;

    ScoreUnconfirmedClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The custom view is taken from the dialog after it is shown; getCustomView can return
        // null, hence the check below.
        View dialogView = new MaterialDialog.Builder(activity.mContext)
                .customView(R.layout.dialog_game_score_unconfirmed, true)
                .positiveText(R.string.button_ok)
                .show()
                .getCustomView();
        if (dialogView != null) {
            TextView tvTeamName = (TextView) dialogView.findViewById(R.id.tv_home_team_name);
            tvTeamName.setText(activity.homeInfo.optString("name"));
            TextView scoreView = (TextView) dialogView.findViewById(R.id.tv_home_score);
            // optString with a null fallback returns null only when the key is absent, which
            // selects the placeholder. For example, home_score 3 with no away_score fills the
            // pattern with 3 and the placeholder.
            scoreView.setText(String.format(activity.getString(R.string.game_score_unconfirmed_pattern),
                    activity.homeInfo.optString("home_score", null) == null ? "未设置" : activity.homeInfo.optString("home_score"),
                    activity.homeInfo.optString("away_score", null) == null ? "未设置" : activity.homeInfo.optString("away_score")));
            tvTeamName = (TextView) dialogView.findViewById(R.id.tv_away_team_name);
            tvTeamName.setText(activity.awayInfo.optString("name"));
            scoreView = (TextView) dialogView.findViewById(R.id.tv_away_score);
            scoreView.setText(String.format(activity.getString(R.string.game_score_unconfirmed_pattern),
                    activity.awayInfo.optString("home_score", null) == null ? "未设置" : activity.awayInfo.optString("home_score"),
                    activity.awayInfo.optString("away_score", null) == null ? "未设置" : activity.awayInfo.optString("away_score")));
        }
    }

}
