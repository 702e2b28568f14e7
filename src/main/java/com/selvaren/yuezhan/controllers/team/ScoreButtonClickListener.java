/*
 * Changes the home or away score in the score dialog of CreateHistoryGameActivity by one,
 * depending on which of four plus and minus buttons was tapped. Both scores are read first, and
 * then only the tapped side's view is rewritten through the game_score_setting_pattern string.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.StringUtil;

class ScoreButtonClickListener implements View.OnClickListener {
    final CreateHistoryGameActivity activity;

    ScoreButtonClickListener(CreateHistoryGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int home = StringUtil.intValue((String) this.activity.homeScoreView.getText());
        int away = StringUtil.intValue((String) this.activity.awayScoreView.getText());
        switch (view.getId()) {
            case R.id.ib_away_minus:
                // Minus stops at zero, so an away score of 0 stays 0 rather than becoming -1.
                if (away > 0) {
                    away--;
                }
                this.activity.awayScoreView.setText(String.format(this.activity.getString(R.string.game_score_setting_pattern), new Object[]{Integer.valueOf(away)}));
                return;
            case R.id.ib_away_plus:
                // Plus has no upper bound: an away score of 4 shows 5.
                this.activity.awayScoreView.setText(String.format(this.activity.getString(R.string.game_score_setting_pattern), new Object[]{Integer.valueOf(away + 1)}));
                return;
            case R.id.ib_home_minus:
                // The home side has the same floor at zero.
                if (home > 0) {
                    home--;
                }
                this.activity.homeScoreView.setText(String.format(this.activity.getString(R.string.game_score_setting_pattern), new Object[]{Integer.valueOf(home)}));
                return;
            case R.id.ib_home_plus:
                this.activity.homeScoreView.setText(String.format(this.activity.getString(R.string.game_score_setting_pattern), new Object[]{Integer.valueOf(home + 1)}));
                return;
            default:
                return;
        }
    }
}
