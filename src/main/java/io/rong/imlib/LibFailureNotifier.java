/*
 * Runnable that reports the stored failure code to the callback held by a
 * LibHandlerStub.CompletionHandler; a RemoteException is printed and not rethrown.
 */
package io.rong.imlib;

import android.os.RemoteException;

class LibFailureNotifier implements Runnable {
    final LibHandlerStub.CompletionHandler owner;
    final int code;

    LibFailureNotifier(LibHandlerStub.CompletionHandler completionHandler, int i) {
        owner = completionHandler;
        code = i;
    }

    public void run() {
        try {
            owner.callback.onFailure(code);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
