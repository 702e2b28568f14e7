/*
 * Runnable that passes the stored String result to onComplete of the StringCallbackRelay's
 * IStringCallback; a RemoteException is printed and swallowed.
 */
package io.rong.imlib;

import android.os.RemoteException;

class StringCompleteTask implements Runnable {
    final StringCallbackRelay relay;
    final String result;

    StringCompleteTask(StringCallbackRelay stringCallbackRelay, String str) {
        this.relay = stringCallbackRelay;
        this.result = str;
    }

    @Override
    public void run() {
        try {
            this.relay.stringCallback.onComplete(this.result);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
