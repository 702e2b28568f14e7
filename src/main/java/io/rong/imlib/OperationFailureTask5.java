/*
 * Runnable that passes the error code given at construction to onFailure of its OperationRelay5's
 * IOperationCallback; a RemoteException is printed, not rethrown.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationFailureTask5 implements Runnable {
    final OperationRelay5 relay;
    final int errorCode;

    OperationFailureTask5(OperationRelay5 operationRelay5, int i) {
        this.relay = operationRelay5;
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
