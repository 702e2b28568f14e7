/*
 * Runnable that calls onComplete on its OperationRelay5's IOperationCallback; a RemoteException
 * from that call is printed and ignored.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationCompleteTask5 implements Runnable {
    final OperationRelay5 relay;

    OperationCompleteTask5(OperationRelay5 operationRelay5) {
        this.relay = operationRelay5;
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
