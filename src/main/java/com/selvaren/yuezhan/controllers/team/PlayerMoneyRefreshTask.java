/*
 * Restarts the money log from offset 0 and re-enables load-more, so further pages can be requested
 * again after refreshing.
 */
package com.selvaren.yuezhan.controllers.team;

class PlayerMoneyRefreshTask implements Runnable {
    final PlayerMoneyRefreshListener listener;

    PlayerMoneyRefreshTask(PlayerMoneyRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.mRecyclerView.enableLoadmore();
        this.listener.activity.page = 0;
        this.listener.activity.loadData();
    }
}
