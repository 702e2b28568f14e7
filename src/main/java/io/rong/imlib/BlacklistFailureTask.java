/*
 * Runnable that passes the error code given at construction to onFailure of the adapter's
 * IIntegerCallback.
 */
package io.rong.imlib;

import android.os.RemoteException;

class BlacklistFailureTask implements Runnable {
    final BlacklistStatusAdapter relay;
    final int errorCode;

    BlacklistFailureTask(BlacklistStatusAdapter blacklistStatusAdapter, int i) {
        this.relay = blacklistStatusAdapter;
        this.errorCode = i;
    }

    @Override
    public void run() {
        try {
            // A RemoteException here is printed and swallowed.
            this.relay.integerCallback.onFailure(this.errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
