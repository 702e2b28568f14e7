/*
 * Runnable that StatusListRefreshHandler posts after its delay to reload statuses from the first
 * page, clearing the list.
 */
package com.selvaren.yuezhan.controllers.status.activity;

class RefreshTask implements Runnable {

    final StatusListRefreshHandler handler;

    RefreshTask(StatusListRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadStatuses(true);
    }
}
