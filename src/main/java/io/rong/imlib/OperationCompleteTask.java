/*
 * Runnable queued by OperationCallbackRelay.onSuccess that calls onComplete on the relay's
 * IOperationCallback, printing and dropping any RemoteException.
 */
package io.rong.imlib;

import android.os.RemoteException;

class OperationCompleteTask implements Runnable {
    final OperationCallbackRelay adapter;

    OperationCompleteTask(OperationCallbackRelay adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        try {
            this.adapter.callback.onComplete();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
