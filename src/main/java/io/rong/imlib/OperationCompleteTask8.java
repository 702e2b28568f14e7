/*
 * Runnable that calls onComplete on the IOperationCallback of its OperationRelay8; any
 * RemoteException is printed and ignored.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationCompleteTask8 implements Runnable {
    final OperationRelay8 relay;

    OperationCompleteTask8(OperationRelay8 operationRelay8) {
        this.relay = operationRelay8;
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
