/*
 * Delayed task posted by TeamGameRefreshHandler.onLoadMore that calls the activity's
 * loadGames(false) to fetch more games.
 */
package com.selvaren.yuezhan.controllers.team;

class LoadMoreRunnable implements Runnable {

    final TeamGameRefreshHandler handler;

    LoadMoreRunnable(TeamGameRefreshHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.activity.loadGames(false);
    }
}
