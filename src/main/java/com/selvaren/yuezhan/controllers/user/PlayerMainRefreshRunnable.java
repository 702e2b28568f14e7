/*
 * The delayed refresh step, which reloads the fragment's user info by calling loadUserInfo with
 * false.
 */
package com.selvaren.yuezhan.controllers.user;

class PlayerMainRefreshRunnable implements Runnable {
    final PlayerMainRecyclerHandler handler;

    PlayerMainRefreshRunnable(PlayerMainRecyclerHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadUserInfo(false);
    }
}
