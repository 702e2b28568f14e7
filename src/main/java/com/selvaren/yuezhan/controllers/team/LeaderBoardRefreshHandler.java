/*
 * On a pull-to-refresh of the leaderboard list, runs the base handling and then reloads the board
 * through LeaderBoardActivity.loadLeaderBoard.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

class LeaderBoardRefreshHandler extends YZRecyclerView.RecyclerActionHandler {
    final LeaderBoardActivity activity;

    LeaderBoardRefreshHandler(LeaderBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        this.activity.loadLeaderBoard();
    }
}
