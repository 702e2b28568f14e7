/*
 * Delayed task posted by the presentation refresh listener. It reaches the fragment through that
 * listener and reloads the presentation list.
 */
package com.selvaren.yuezhan.controllers.game.detail;

class PresentationRefreshRunnable implements Runnable {
    final PresentationRefreshListener listener;

    PresentationRefreshRunnable(PresentationRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.loadPresentationList();
    }
}
