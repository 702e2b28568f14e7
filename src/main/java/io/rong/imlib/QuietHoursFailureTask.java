/*
 * Runnable that reports the stored error code through onError, not onFailure, of the adapter's
 * IGetNotificationQuietHoursCallback; a RemoteException is only printed.
 */
package io.rong.imlib;

import android.os.RemoteException;

class QuietHoursFailureTask implements Runnable {
    final QuietHoursCallbackAdapter relay;
    final int errorCode;

    QuietHoursFailureTask(QuietHoursCallbackAdapter quietHoursCallbackAdapter, int i) {
        this.relay = quietHoursCallbackAdapter;
        this.errorCode = i;
    }

    @Override
    public void run() {
        try {
            this.relay.quietHoursCallback.onError(this.errorCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
