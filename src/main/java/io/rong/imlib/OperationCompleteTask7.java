/*
 * Runnable that calls onComplete on its OperationRelay7's IOperationCallback; a RemoteException
 * from that call is printed and ignored.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationCompleteTask7 implements Runnable {
    final OperationRelay7 relay;

    OperationCompleteTask7(OperationRelay7 operationRelay7) {
        this.relay = operationRelay7;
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
