/*
 * Runnable that calls the no-argument onComplete on the callback held by an
 * OperationCallbackDispatcher; a RemoteException is printed and dropped.
 */
package io.rong.imlib;

import android.os.RemoteException;

class CallbackHolderCompleteTask implements Runnable {
    final OperationCallbackDispatcher holder;

    CallbackHolderCompleteTask(OperationCallbackDispatcher operationCallbackDispatcher) {
        this.holder = operationCallbackDispatcher;
    }

    @Override
    public void run() {
        try {
            this.holder.callback.onComplete();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
