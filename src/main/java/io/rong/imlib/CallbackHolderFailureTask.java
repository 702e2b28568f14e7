/*
 * Runnable that reports the error code given at construction to the OperationCallbackDispatcher's
 * callback through onFailure.
 */
package io.rong.imlib;

import android.os.RemoteException;

class CallbackHolderFailureTask implements Runnable {
    final OperationCallbackDispatcher holder;
    final int errorCode;

    CallbackHolderFailureTask(OperationCallbackDispatcher operationCallbackDispatcher, int i) {
        this.holder = operationCallbackDispatcher;
        this.errorCode = i;
    }

    @Override
    public void run() {
        try {
            // A RemoteException from that call is only printed.
            this.holder.callback.onFailure(this.errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
