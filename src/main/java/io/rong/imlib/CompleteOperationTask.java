/*
 * Runnable queued by OperationCallbackPoster.onSuccess that reports completion to the poster's
 * IOperationCallback, printing and dropping any RemoteException.
 */
package io.rong.imlib;

import android.os.RemoteException;

class CompleteOperationTask implements Runnable {
    final OperationCallbackPoster adapter;

    CompleteOperationTask(OperationCallbackPoster adapter) {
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
