/*
 * Runnable that passes a stored quiet-hours start time string and a span in minutes to a
 * GetNotificationQuietHoursCallback's onSuccess, in that argument order, when run.
 */
package io.rong.imlib;

class QuietHoursSuccessTask2 implements Runnable {
    final RongIMClient.GetNotificationQuietHoursCallback callback;
    final String startTime;
    final int spanMinutes;

    QuietHoursSuccessTask2(RongIMClient.GetNotificationQuietHoursCallback getNotificationQuietHoursCallback, String str, int i) {
        this.callback = getNotificationQuietHoursCallback;
        this.startTime = str;
        this.spanMinutes = i;
    }

    @Override
    public void run() {
        this.callback.onSuccess(this.startTime, this.spanMinutes);
    }
}
