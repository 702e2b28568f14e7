/*
 * Runnable posted by CountResultDispatcher that delivers the stored count to its ILongCallback.
 * The Integer is unboxed, so a null value throws NullPointerException in run.
 */
package io.rong.imlib;

import android.os.RemoteException;

class DispatchedCountSuccess implements Runnable {
    final CountResultDispatcher owner;
    final Integer value;

    DispatchedCountSuccess(CountResultDispatcher countResultDispatcher, Integer num) {
        owner = countResultDispatcher;
        value = num;
    }

    public void run() {
        try {
            owner.callback.onComplete(value.intValue());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
