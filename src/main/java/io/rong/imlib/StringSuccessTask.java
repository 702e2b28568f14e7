/*
 * Runnable posted by StringCallbackAdapter that passes the stored result to its IStringCallback's
 * onComplete.
 */
package io.rong.imlib;

import android.os.RemoteException;

class StringSuccessTask implements Runnable {
    final StringCallbackAdapter relay;
    final String result;

    StringSuccessTask(StringCallbackAdapter stringCallbackAdapter, String str) {
        this.relay = stringCallbackAdapter;
        this.result = str;
    }

    @Override
    public void run() {
        try {
            this.relay.stringCallback.onComplete(this.result);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
