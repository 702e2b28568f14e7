/*
 * Runnable queued by OperationCallbackRelay.onError that passes the captured code to the relay's
 * IOperationCallback.onFailure. A RemoteException from that call is printed and dropped.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationFailureTask implements Runnable {
    final OperationCallbackRelay adapter;
    final int errorCode;

    OperationFailureTask(OperationCallbackRelay adapter, int errorCode) {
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
