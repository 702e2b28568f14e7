/*
 * Updates the received status of one message through the remote service and forwards the boolean
 * answer to the optional callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Message;

class SetReceivedStatusTask implements Runnable {
    final RongIMClient client;
    final RongIMClient.ResultCallback callback;
    final int messageId;
    final Message.ReceivedStatus status;

    SetReceivedStatusTask(RongIMClient client, RongIMClient.ResultCallback callback,
                          int messageId, Message.ReceivedStatus status) {
        this.client = client;
        this.callback = callback;
        this.messageId = messageId;
        this.status = status;
    }

    @Override
    public void run() {
        if (client.remoteService == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            try {
                // The ReceivedStatus is sent as its integer flag from getFlag, so the service sees
                // only that number. A RemoteException here, or a missing service, reports
                // IPC_DISCONNECT.
                boolean result = client.remoteService.setMessageReceivedStatus(messageId, status.getFlag());
                if (callback != null)
                    callback.onCallback(result);
            } catch (RemoteException e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
            }
        }
    }
}
