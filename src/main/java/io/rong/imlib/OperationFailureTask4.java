/*
 * Runnable that passes the error code given at construction to onFailure of its OperationRelay4's
 * IOperationCallback; a RemoteException is printed, not rethrown.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationFailureTask4 implements Runnable {
    final OperationRelay4 relay;
    final int errorCode;

    OperationFailureTask4(OperationRelay4 operationRelay4, int i) {
        this.relay = operationRelay4;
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
