/*
 * Runnable that passes the error code given at construction to onFailure of its OperationRelay7's
 * IOperationCallback; a RemoteException is printed, not rethrown.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationFailureTask7 implements Runnable {
    final OperationRelay7 relay;
    final int errorCode;

    OperationFailureTask7(OperationRelay7 operationRelay7, int i) {
        this.relay = operationRelay7;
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
