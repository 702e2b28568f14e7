/*
 * Runnable posted by CountResultDispatcher that reports the stored error code to its
 * ILongCallback; a RemoteException from that call is printed and not rethrown.
 */
package io.rong.imlib;

import android.os.RemoteException;

class DispatchedCountFailure implements Runnable {
    final CountResultDispatcher owner;
    final int code;

    DispatchedCountFailure(CountResultDispatcher countResultDispatcher, int i) {
        owner = countResultDispatcher;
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
