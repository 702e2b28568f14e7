/*
 * Runnable that forwards the stored error code to onFailure of the StringCallbackRelay's
 * IStringCallback; a RemoteException is printed only.
 */
package io.rong.imlib;

import android.os.RemoteException;

class StringFailureTask implements Runnable {
    final StringCallbackRelay relay;
    final int errorCode;

    StringFailureTask(StringCallbackRelay stringCallbackRelay, int i) {
        this.relay = stringCallbackRelay;
        this.errorCode = i;
    }

    @Override
    public void run() {
        try {
            this.relay.stringCallback.onFailure(this.errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
