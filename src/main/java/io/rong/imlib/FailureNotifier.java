/*
 * Runnable that passes a failure code to the stringCallback of its StringCallbackAdapter; a
 * RemoteException from that call is printed and swallowed.
 */
package io.rong.imlib;

import android.os.RemoteException;

class FailureNotifier implements Runnable {
    final StringCallbackAdapter owner;
    final int code;

    FailureNotifier(StringCallbackAdapter stringCallbackAdapter, int i) {
        owner = stringCallbackAdapter;
        code = i;
    }

    public void run() {
        try {
            owner.stringCallback.onFailure(code);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
