/*
 * Opens the player profile screen for one row of the goal-and-assist entry list. The adapter
 * supplies the fragment, whose context builds the intent and which starts the activity. The row's
 * statistics entry supplies the user id, sent as the "userId" extra.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;

class AddGoalAssistPlayerClickListener implements View.OnClickListener {
    final GameDetailGoalAssistFragment.GameDetailAddGoalAssistAdapter adapter;
    final GameDetailStatistics statistics;

    AddGoalAssistPlayerClickListener(GameDetailGoalAssistFragment.GameDetailAddGoalAssistAdapter adapter, GameDetailStatistics statistics) {
        this.adapter = adapter;
        this.statistics = statistics;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.fragment.mContext, PlayerInfoActivity.class);
        intent.putExtra("userId", this.statistics.getUser_id());
        this.adapter.fragment.startActivity(intent);
    }
}
