/*
 * Stand-in for the IM SDK's callback interface io.rong.imlib.IResultCallback (SDK not served by any Maven registry);
 * not the real library. In the SDK it was a Binder (AIDL) interface between the app and the IM service
 * process; this replacement runs in one process, so it is a plain Java interface whose methods keep
 * "throws RemoteException" for the first commit's callers, which catch it. Outcome carrying one model object.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.RemoteModelWrap;

public interface IResultCallback {

    void onComplete(RemoteModelWrap result) throws RemoteException;

    void onFailure(int errorCode) throws RemoteException;

    /** Base of the implementations the client side hands to the handler. */
    abstract class Stub implements IResultCallback {
    }
}
