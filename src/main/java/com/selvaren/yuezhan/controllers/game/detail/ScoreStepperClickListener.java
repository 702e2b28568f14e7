/*
 * Steps the home or away score in the score dialog up or down by one, chosen by the clicked
 * button's id. It reads both current values back from the TextViews and writes the changed one
 * with the score pattern.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.StringUtil;

class ScoreStepperClickListener implements View.OnClickListener {

    final GameDetailActivity activity;

    ScoreStepperClickListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The displayed text is the only store of each score, so every click parses it back before
        // stepping.
        int homeScore = StringUtil.intValue((String) activity.homeScoreView.getText());
        int awayScore = StringUtil.intValue((String) activity.awayScoreView.getText());
        switch (view.getId()) {
            case R.id.ib_home_minus:
                // Minus stops at 0, so a score never goes negative; plus has no upper limit.
                if (homeScore > 0) {
                    homeScore--;
                }
                activity.homeScoreView.setText(String.format(activity.getString(R.string.game_score_setting_pattern), homeScore));
                break;
            case R.id.ib_home_plus:
                homeScore++;
                activity.homeScoreView.setText(String.format(activity.getString(R.string.game_score_setting_pattern), homeScore));
                break;
            case R.id.ib_away_minus:
                if (awayScore > 0) {
                    awayScore--;
                }
                activity.awayScoreView.setText(String.format(activity.getString(R.string.game_score_setting_pattern), awayScore));
                break;
            case R.id.ib_away_plus:
                awayScore++;
                activity.awayScoreView.setText(String.format(activity.getString(R.string.game_score_setting_pattern), awayScore));
                break;
        }
    }

}
