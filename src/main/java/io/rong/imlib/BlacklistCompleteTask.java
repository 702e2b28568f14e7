/*
 * Runnable that hands a blacklist status to the IIntegerCallback held by a BlacklistStatusAdapter,
 * converted to an int with the status's getValue().
 */
package io.rong.imlib;

import android.os.RemoteException;

class BlacklistCompleteTask implements Runnable {
    final BlacklistStatusAdapter relay;
    final NativeClient.BlacklistStatus status;

    BlacklistCompleteTask(BlacklistStatusAdapter blacklistStatusAdapter, NativeClient.BlacklistStatus blacklistStatus) {
        this.relay = blacklistStatusAdapter;
        this.status = blacklistStatus;
    }

    @Override
    public void run() {
        try {
            // A RemoteException from the callback is only printed, so the task still ends
            // normally.
            this.relay.integerCallback.onComplete(this.status.getValue());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
