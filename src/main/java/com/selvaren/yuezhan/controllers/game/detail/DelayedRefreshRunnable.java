/*
 * Each run reloads the goal/assist list of the fragment held by the given RefreshListener.
 */
package com.selvaren.yuezhan.controllers.game.detail;

class DelayedRefreshRunnable implements Runnable {
    final RefreshListener refreshListener;
    DelayedRefreshRunnable(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
    @Override
    public void run() {
        refreshListener.fragment.loadGoalAssistList();
    }
}
