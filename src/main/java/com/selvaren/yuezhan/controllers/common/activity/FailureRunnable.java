/*
 * Carries a region download's failure object onto the UI thread, where RegionsCallback.onFailure
 * posts it.
 */
package com.selvaren.yuezhan.controllers.common.activity;

class FailureRunnable implements Runnable {
    final RegionsCallback callback;
    final Object error;


    FailureRunnable(RegionsCallback regionscallback, Object object) {
        callback = regionscallback;
        error = object;
    }

    @Override
    public void run() {
    }
}
