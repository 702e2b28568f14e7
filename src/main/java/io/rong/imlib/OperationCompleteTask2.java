/*
 * Runnable that calls onComplete on the IOperationCallback of its OperationRelay2; any
 * RemoteException is printed and ignored.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationCompleteTask2 implements Runnable {
    final OperationRelay2 relay;

    OperationCompleteTask2(OperationRelay2 operationRelay2) {
        this.relay = operationRelay2;
    }

    @Override
    public void run() {
        try {
            this.relay.operationCallback.onComplete();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
