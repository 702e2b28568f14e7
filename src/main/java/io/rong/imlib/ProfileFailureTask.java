/*
 * Runnable queued by ProfileCallbackAdapter.onError that forwards the error code to the adapter's
 * IResultCallback.onFailure. A RemoteException is printed and dropped.
 */
package io.rong.imlib;

import android.os.RemoteException;

class ProfileFailureTask implements Runnable {
    final ProfileCallbackAdapter adapter;
    final int errorCode;

    ProfileFailureTask(ProfileCallbackAdapter adapter, int errorCode) {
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
