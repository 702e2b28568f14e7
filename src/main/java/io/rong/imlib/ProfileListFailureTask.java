/*
 * Runnable queued by ProfileListCallbackAdapter.onError that forwards the error code to the
 * adapter's IResultCallback.onFailure. A RemoteException is printed and dropped.
 */
package io.rong.imlib;

import android.os.RemoteException;

class ProfileListFailureTask implements Runnable {
    final ProfileListCallbackAdapter adapter;
    final int errorCode;

    ProfileListFailureTask(ProfileListCallbackAdapter adapter, int errorCode) {
        this.adapter = adapter;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        try {
            this.adapter.callback.onFailure(this.errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
