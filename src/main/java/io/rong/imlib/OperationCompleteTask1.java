/*
 * Runnable that calls onComplete on its OperationRelay1's IOperationCallback; a RemoteException
 * from that call is printed and ignored.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationCompleteTask1 implements Runnable {
    final OperationRelay1 relay;

    OperationCompleteTask1(OperationRelay1 operationRelay1) {
        this.relay = operationRelay1;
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
