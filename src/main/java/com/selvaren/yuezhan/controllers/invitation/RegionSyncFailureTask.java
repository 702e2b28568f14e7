package com.selvaren.yuezhan.controllers.invitation;

/**
 * Runnable posted to the UI thread after a region sync fails. It holds the callback and the error,
 * but its run body does nothing.
 */
class RegionSyncFailureTask implements Runnable {

    final RegionSyncCallback callback;
    final Object error;

    RegionSyncFailureTask(RegionSyncCallback callback, Object error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
    }
}
