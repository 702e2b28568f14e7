/*
 * Runnable that passes the error code given at construction to onFailure of its OperationRelay1's
 * IOperationCallback; a RemoteException is printed, not rethrown.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationFailureTask1 implements Runnable {
    final OperationRelay1 relay;
    final int errorCode;

    OperationFailureTask1(OperationRelay1 operationRelay1, int i) {
        this.relay = operationRelay1;
        this.errorCode = i;
    }

    @Override
    public void run() {
        try {
            this.relay.operationCallback.onFailure(this.errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
