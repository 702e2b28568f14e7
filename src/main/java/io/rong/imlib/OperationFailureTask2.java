/*
 * Runnable that passes the error code given at construction to onFailure of its OperationRelay2's
 * IOperationCallback; a RemoteException is printed, not rethrown.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationFailureTask2 implements Runnable {
    final OperationRelay2 relay;
    final int errorCode;

    OperationFailureTask2(OperationRelay2 operationRelay2, int i) {
        this.relay = operationRelay2;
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
