/*
 * Posted by the refresh handler on pull-to-refresh: reloads team info, then reloads statuses with
 * true, which clears the existing items first.
 */
package com.selvaren.yuezhan.controllers.team;

class RefreshRunnable3 implements Runnable {
    final TeamRefreshHandler handler;

    RefreshRunnable3(TeamRefreshHandler teamRefreshHandler) {
        this.handler = teamRefreshHandler;
    }

    @Override
    public void run() {
        handler.fragment.fetchTeamInfo();
        handler.fragment.fetchStatuses(true);
    }
}
