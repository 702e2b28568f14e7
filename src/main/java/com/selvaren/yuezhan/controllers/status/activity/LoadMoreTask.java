/*
 * Runnable that StatusListRefreshHandler posts after its delay to fetch the next page of statuses
 * without clearing the list.
 */
package com.selvaren.yuezhan.controllers.status.activity;

class LoadMoreTask implements Runnable {

    final StatusListRefreshHandler handler;

    LoadMoreTask(StatusListRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadStatuses(false);
    }
}
