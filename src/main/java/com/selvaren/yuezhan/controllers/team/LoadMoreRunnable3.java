/*
 * Posted by the refresh handler to load the next page of statuses; false means append, not reset.
 */
package com.selvaren.yuezhan.controllers.team;

class LoadMoreRunnable3 implements Runnable {
    final TeamRefreshHandler handler;

    LoadMoreRunnable3(TeamRefreshHandler teamRefreshHandler) {
        this.handler = teamRefreshHandler;
    }

    @Override
    public void run() {
        handler.fragment.fetchStatuses(false);
    }
}
