/*
 * Stand-in for the IM SDK's callback interface io.rong.imlib.IGetNotificationQuietHoursCallback (SDK not served by any Maven registry);
 * not the real library. In the SDK it was a Binder (AIDL) interface between the app and the IM service
 * process; this replacement runs in one process, so it is a plain Java interface whose methods keep
 * "throws RemoteException" for the first commit's callers, which catch it. The notification quiet hours: start time and length.
 */
package io.rong.imlib;

import android.os.RemoteException;

public interface IGetNotificationQuietHoursCallback {

    void onSuccess(String startTime, int spanMinutes) throws RemoteException;

    void onError(int errorCode) throws RemoteException;
}
