/*
 * The delayed pull-to-refresh step; it reloads from offset 0, and the callback then replaces the
 * list.
 */
package com.selvaren.yuezhan.controllers.user;

class StatusRefreshRunnable implements Runnable {

	final StatusRefreshHandler handler;

	StatusRefreshRunnable(StatusRefreshHandler h) {
		handler = h;
	}

	@Override
	public void run() {
		handler.activity.loadStatuses(true);
	}
}
