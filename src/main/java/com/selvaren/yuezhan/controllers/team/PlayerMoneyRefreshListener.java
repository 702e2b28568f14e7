/*
 * Answers a pull-to-refresh on the money log by scheduling PlayerMoneyRefreshTask 500 ms later
 * through a Handler. That task restarts loading from the first page.
 */
package com.selvaren.yuezhan.controllers.team;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class PlayerMoneyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PlayerMoneyInfoActivity activity;

    PlayerMoneyRefreshListener(PlayerMoneyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new PlayerMoneyRefreshTask(this), 500);
    }
}
