package com.selvaren.yuezhan.controllers.team;

/**
 * Runs on the main thread; true tells loadStatus to start from the first page.
 */
class TeamStatusRefreshTask implements Runnable {
    final TeamStatusRefreshHandler handler;

    TeamStatusRefreshTask(TeamStatusRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.loadStatus(true);
    }
}
