/*
 * Runnable that always reports failure code -1 to the IStringCallback it holds directly rather
 * than through a relay; run never reads the stored LibHandlerStub.
 */
package io.rong.imlib;

import android.os.RemoteException;

class StringErrorNotifyTask implements Runnable {
    final LibHandlerStub handlerStub;
    final IStringCallback stringCallback;

    StringErrorNotifyTask(LibHandlerStub libHandlerStub, IStringCallback iStringCallback) {
        this.handlerStub = libHandlerStub;
        this.stringCallback = iStringCallback;
    }

    @Override
    public void run() {
        try {
            this.stringCallback.onFailure(-1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
