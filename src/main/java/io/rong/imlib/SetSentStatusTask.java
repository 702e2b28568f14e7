/*
 * Sets the sent status of one message through the remote service and passes the boolean answer to
 * the optional callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Message;

class SetSentStatusTask implements Runnable {
    final RongIMClient client;
    final RongIMClient.ResultCallback callback;
    final int messageId;
    final Message.SentStatus status;

    SetSentStatusTask(RongIMClient client, RongIMClient.ResultCallback callback,
                      int messageId, Message.SentStatus status) {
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
                // The SentStatus enum crosses the process boundary as its integer from getValue,
                // unlike the received status, which uses getFlag. A missing service and a
                // RemoteException both give IPC_DISCONNECT.
                boolean result = client.remoteService.setMessageSentStatus(messageId, status.getValue());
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
