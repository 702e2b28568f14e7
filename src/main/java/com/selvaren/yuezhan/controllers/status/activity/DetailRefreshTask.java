/*
 * Runnable that StatusDetailRefreshHandler posts after its delay to reload comments from the
 * start, clearing the current list.
 */
package com.selvaren.yuezhan.controllers.status.activity;

class DetailRefreshTask implements Runnable {

    final StatusDetailRefreshHandler handler;

    DetailRefreshTask(StatusDetailRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.loadComments(true);
    }
}
