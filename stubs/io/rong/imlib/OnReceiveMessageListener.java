/*
 * Stand-in for the IM SDK's callback interface io.rong.imlib.OnReceiveMessageListener (SDK not served by any Maven registry);
 * not the real library. In the SDK it was a Binder (AIDL) interface between the app and the IM service
 * process; this replacement runs in one process, so it is a plain Java interface whose methods keep
 * "throws RemoteException" for the first commit's callers, which catch it. Hears each message that arrives, with how many are still left to deliver.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Message;

public interface OnReceiveMessageListener {

    void onReceived(Message message, int left) throws RemoteException;
}
