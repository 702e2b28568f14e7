package com.selvaren.yuezhan.controllers.invitation;

/**
 * Posted on region sync failure; run currently does nothing with the error object.
 */
class RegionSyncFailureTask implements Runnable {

    final RegionSyncCallback callback;
    final Object o;

    RegionSyncFailureTask(RegionSyncCallback callback, Object o) {
        this.callback = callback;
        this.o = o;
    }

    @Override
    public void run() {
    }
}
