/*
 * Deferred task posted by RefreshLoadHandler's load-more path; it calls the fragment's loadTeams
 * with false.
 */
package com.selvaren.yuezhan.controllers.team;

class LoadMoreRunnable2 implements Runnable {
    @Override
    public void run() {
        handler.fragment.loadTeams(false);
    }

    LoadMoreRunnable2(RefreshLoadHandler handler) {
        this.handler = handler;
    }

    final RefreshLoadHandler handler;
}
