/*
 * Runnable that passes the error code given at construction to onFailure of its OperationRelay6's
 * IOperationCallback; a RemoteException is printed, not rethrown.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationFailureTask6 implements Runnable {
    final OperationRelay6 relay;
    final int errorCode;

    OperationFailureTask6(OperationRelay6 operationRelay6, int i) {
        this.relay = operationRelay6;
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
