/*
 * Runnable that completes the callback held by a ResultCallbackHolder with a prebuilt
 * RemoteModelWrap. The wrap is passed exactly as given, and a RemoteException from onComplete is
 * printed and dropped.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.RemoteModelWrap;

class ModelWrapCompleteTask implements Runnable {
    final ResultCallbackHolder adapter;
    final RemoteModelWrap wrap;

    ModelWrapCompleteTask(ResultCallbackHolder adapter, RemoteModelWrap wrap) {
        this.adapter = adapter;
        this.wrap = wrap;
    }

    @Override
    public void run() {
        try {
            this.adapter.callback.onComplete(this.wrap);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
