/*
 * Stand-in for the IM SDK's callback interface io.rong.imlib.IIntegerCallback (SDK not served by any Maven registry);
 * not the real library. In the SDK it was a Binder (AIDL) interface between the app and the IM service
 * process; this replacement runs in one process, so it is a plain Java interface whose methods keep
 * "throws RemoteException" for the first commit's callers, which catch it. Outcome carrying an int.
 */
package io.rong.imlib;

import android.os.RemoteException;

public interface IIntegerCallback {

    void onComplete(int value) throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;
}
