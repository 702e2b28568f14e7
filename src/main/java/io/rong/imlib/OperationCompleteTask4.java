/*
 * Runnable that calls onComplete on the IOperationCallback of its OperationRelay4; any
 * RemoteException is printed and ignored.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationCompleteTask4 implements Runnable {
    final OperationRelay4 relay;

    OperationCompleteTask4(OperationRelay4 operationRelay4) {
        this.relay = operationRelay4;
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
