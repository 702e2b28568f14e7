/*
 * Runnable queued by OperationCallbackPoster.onError that forwards the captured error code to the
 * poster's IOperationCallback.onFailure. A RemoteException from that call is printed and dropped.
 */
package io.rong.imlib;

import android.os.RemoteException;

class FailureOperationTask implements Runnable {
    final OperationCallbackPoster adapter;
    final int errorCode;

    FailureOperationTask(OperationCallbackPoster adapter, int errorCode) {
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
