/*
 * Runnable that passes the error code given at construction to onFailure of its OperationRelay3's
 * IOperationCallback; a RemoteException is printed, not rethrown.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationFailureTask3 implements Runnable {
    final OperationRelay3 relay;
    final int errorCode;

    OperationFailureTask3(OperationRelay3 operationRelay3, int i) {
        this.relay = operationRelay3;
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
