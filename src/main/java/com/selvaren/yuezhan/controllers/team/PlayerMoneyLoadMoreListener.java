/*
 * Requests the next page of the money log when the list reaches its end, but only once at least 10
 * entries are loaded. The load runs after a 500 ms delay.
 */
package com.selvaren.yuezhan.controllers.team;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

class PlayerMoneyLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    final PlayerMoneyInfoActivity activity;

    PlayerMoneyLoadMoreListener(PlayerMoneyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // With no logs, or fewer than 10, load-more requests are ignored.
        if (this.activity.logs != null && this.activity.logs.size() >= 10) {
            this.activity.mRecyclerView.postDelayed(new PlayerMoneyLoadMoreTask(this), 500);
        }
    }
}
