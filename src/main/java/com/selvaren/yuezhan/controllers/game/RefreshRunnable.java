/*
 * Posted by the action handler after its delay; asks the fragment to reload the game list from
 * offset 0.
 */
package com.selvaren.yuezhan.controllers.game;

class RefreshRunnable implements Runnable {
    final GameListActionHandler handler;

    RefreshRunnable(GameListActionHandler gameListActionHandler) {
        this.handler = gameListActionHandler;
    }

    @Override
    public void run() {
        this.handler.fragment.loadGames(true);
    }
}
