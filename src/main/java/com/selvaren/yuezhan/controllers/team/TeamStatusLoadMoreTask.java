package com.selvaren.yuezhan.controllers.team;

/**
 * Runs on the main thread; false tells loadStatus to append the next page.
 */
class TeamStatusLoadMoreTask implements Runnable {
    final TeamStatusRefreshHandler handler;

    TeamStatusLoadMoreTask(TeamStatusRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.loadStatus(false);
    }
}
