/*
 * Loads the next money-log page, using the number of logs already held as the offset. With 10
 * loaded, page becomes 10.
 */
package com.selvaren.yuezhan.controllers.team;

class PlayerMoneyLoadMoreTask implements Runnable {
    final PlayerMoneyLoadMoreListener listener;

    PlayerMoneyLoadMoreTask(PlayerMoneyLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.page = this.listener.activity.logs.size();
        this.listener.activity.loadData();
    }
}
