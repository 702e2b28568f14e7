/*
 * Runnable that signals completion, with no value, to the CompletionHandler's callback and prints
 * any RemoteException instead of propagating it.
 */
package io.rong.imlib;

import android.os.RemoteException;

class LibSuccessNotifier implements Runnable {
    final LibHandlerStub.CompletionHandler owner;

    LibSuccessNotifier(LibHandlerStub.CompletionHandler completionHandler) {
        owner = completionHandler;
    }

    public void run() {
        try {
            owner.callback.onComplete();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
