/*
 * Runnable posted by LongResultForwarder that unboxes the stored Integer and passes it to
 * onComplete. A null value throws NullPointerException, and a RemoteException is printed.
 */
package io.rong.imlib;

import android.os.RemoteException;

class LongSuccessNotifier implements Runnable {
    final LongResultForwarder owner;
    final Integer value;

    LongSuccessNotifier(LongResultForwarder longResultForwarder, Integer num) {
        owner = longResultForwarder;
        value = num;
    }

    public void run() {
        try {
            owner.callback.onComplete(value.intValue());
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }
}
