/*
 * Runnable that calls onComplete on its OperationRelay3's IOperationCallback; a RemoteException
 * from that call is printed and ignored.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationCompleteTask3 implements Runnable {
    final OperationRelay3 relay;

    OperationCompleteTask3(OperationRelay3 operationRelay3) {
        this.relay = operationRelay3;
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
