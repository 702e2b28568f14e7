/*
 * Delayed task posted by the player score refresh listener. It reaches the fragment through that
 * listener and reloads the scores.
 */
package com.selvaren.yuezhan.controllers.game.detail;

class PlayerScoreRefreshRunnable implements Runnable {
    final PlayerScoreRefreshListener listener;

    PlayerScoreRefreshRunnable(PlayerScoreRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.loadPlayerScores();
    }
}
