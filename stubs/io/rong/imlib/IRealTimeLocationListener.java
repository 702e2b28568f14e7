/*
 * Stand-in for the IM SDK's callback interface io.rong.imlib.IRealTimeLocationListener (SDK not served by any Maven registry);
 * not the real library. In the SDK it was a Binder (AIDL) interface between the app and the IM service
 * process; this replacement runs in one process, so it is a plain Java interface whose methods keep
 * "throws RemoteException" for the first commit's callers, which catch it. Events of location sharing (not replaced beyond this interface).
 */
package io.rong.imlib;

import android.os.RemoteException;

public interface IRealTimeLocationListener {

    void onStatusChange(int status) throws RemoteException;

    void onReceiveLocation(double latitude, double longitude, String userId) throws RemoteException;

    void onParticipantsJoin(String userId) throws RemoteException;

    void onParticipantsQuit(String userId) throws RemoteException;

    void onError(int errorCode) throws RemoteException;
}
