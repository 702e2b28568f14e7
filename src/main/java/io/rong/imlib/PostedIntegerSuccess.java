/*
 * Runnable posted by IntegerResultPoster that unboxes the stored Integer into onComplete. A null
 * value throws NullPointerException, and a RemoteException is printed.
 */
package io.rong.imlib;

import android.os.RemoteException;

class PostedIntegerSuccess implements Runnable {
    final IntegerResultPoster owner;
    final Integer value;

    PostedIntegerSuccess(IntegerResultPoster integerResultPoster, Integer num) {
        owner = integerResultPoster;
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
