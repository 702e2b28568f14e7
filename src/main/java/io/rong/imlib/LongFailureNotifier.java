/*
 * Runnable posted by LongResultForwarder that hands the stored error code to its ILongCallback; a
 * RemoteException is printed and swallowed.
 */
package io.rong.imlib;

import android.os.RemoteException;

class LongFailureNotifier implements Runnable {
    final LongResultForwarder owner;
    final int code;

    LongFailureNotifier(LongResultForwarder longResultForwarder, int i) {
        owner = longResultForwarder;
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
