/*
 * Runnable that StatusDetailRefreshHandler posts after a delay to fetch the next page of comments,
 * appending to the list instead of clearing it.
 */
package com.selvaren.yuezhan.controllers.status.activity;

class DetailLoadMoreTask implements Runnable {

    final StatusDetailRefreshHandler handler;

    DetailLoadMoreTask(StatusDetailRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.loadComments(false);
    }
}
