/*
 * Delayed task posted by TeamGameRefreshHandler.onRefresh that calls the activity's
 * loadGames(true), the counterpart to LoadMoreRunnable's loadGames(false).
 */
package com.selvaren.yuezhan.controllers.team;

class RefreshRunnable implements Runnable {

    final TeamGameRefreshHandler handler;

    RefreshRunnable(TeamGameRefreshHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.activity.loadGames(true);
    }
}
