/*
 * Runnable that reports an int failure code to the callback held by a ResultCallbackHolder. Any
 * RemoteException raised by onFailure is printed and not rethrown.
 */
package io.rong.imlib;

import android.os.RemoteException;

class FailureTask implements Runnable {
    final ResultCallbackHolder adapter;
    final int code;

    FailureTask(ResultCallbackHolder adapter, int code) {
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            this.adapter.callback.onFailure(this.code);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
