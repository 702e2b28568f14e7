package com.selvaren.yuezhan.controllers.team;

/**
 * Runs a refresh that replaces the list's current contents.
 */
class RefreshRunnable2 implements Runnable {
    @Override
    public void run() {
        handler.fragment.loadTeams(true);
    }

    RefreshRunnable2(RefreshLoadHandler handler) {
        this.handler = handler;
    }

    final RefreshLoadHandler handler;
}
