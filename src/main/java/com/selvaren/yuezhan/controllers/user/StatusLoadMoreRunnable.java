/*
 * The delayed load-more step; it requests from the current list size, and the callback appends the
 * page.
 */
package com.selvaren.yuezhan.controllers.user;

class StatusLoadMoreRunnable implements Runnable {

	final StatusRefreshHandler handler;

	StatusLoadMoreRunnable(StatusRefreshHandler h) {
		handler = h;
	}

	@Override
	public void run() {
		handler.activity.loadStatuses(false);
	}
}
