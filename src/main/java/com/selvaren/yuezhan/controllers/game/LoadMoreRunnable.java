/*
 * Posted by the action handler after its delay; asks the fragment to append the next page of
 * games.
 */
package com.selvaren.yuezhan.controllers.game;

class LoadMoreRunnable implements Runnable {
    final GameListActionHandler handler;

    LoadMoreRunnable(GameListActionHandler gameListActionHandler) {
        this.handler = gameListActionHandler;
    }

    @Override
    public void run() {
        this.handler.fragment.loadGames(false);
    }
}
