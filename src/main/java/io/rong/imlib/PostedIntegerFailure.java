/*
 * Runnable posted by IntegerResultPoster that gives the stored failure code to its ILongCallback
 * and prints any RemoteException.
 */
package io.rong.imlib;

import android.os.RemoteException;

class PostedIntegerFailure implements Runnable {
    final IntegerResultPoster owner;
    final int code;

    PostedIntegerFailure(IntegerResultPoster integerResultPoster, int i) {
        owner = integerResultPoster;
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
