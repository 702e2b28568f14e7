/*
 * Runnable that hands the startTime string and spanMinutes int, unchanged and in that order, to
 * onSuccess of the adapter's IGetNotificationQuietHoursCallback.
 */
package io.rong.imlib;

import android.os.RemoteException;

class QuietHoursSuccessTask implements Runnable {
    final QuietHoursCallbackAdapter relay;
    final String startTime;
    final int spanMinutes;

    QuietHoursSuccessTask(QuietHoursCallbackAdapter quietHoursCallbackAdapter, String str, int i) {
        this.relay = quietHoursCallbackAdapter;
        this.startTime = str;
        this.spanMinutes = i;
    }

    @Override
    public void run() {
        try {
            this.relay.quietHoursCallback.onSuccess(this.startTime, this.spanMinutes);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
