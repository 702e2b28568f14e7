/*
 * Runnable that calls onComplete on the IOperationCallback of its OperationRelay6; any
 * RemoteException is printed and ignored.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationCompleteTask6 implements Runnable {
    final OperationRelay6 relay;

    OperationCompleteTask6(OperationRelay6 operationRelay6) {
        this.relay = operationRelay6;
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
