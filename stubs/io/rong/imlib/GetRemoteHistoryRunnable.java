/*
 * Stand-in for one of the IM SDK's client-side tasks (io.rong.imlib.GetRemoteHistoryRunnable; SDK not
 * served by any Maven registry); not the real library. Own code written from its caller
 * ListResultCallback: asks the handler for a conversation's messages older than a given one, and the
 * answer comes back through ListResultCallback to this task's callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class GetRemoteHistoryRunnable implements Runnable {
    final RongIMClient client;
    final RongIMClient.ResultCallback callback;
    final Conversation conversation;
    final int oldestMessageId;
    final int count;

    GetRemoteHistoryRunnable(RongIMClient client, RongIMClient.ResultCallback callback, Conversation conversation,
                             int oldestMessageId, int count) {
        this.client = client;
        this.callback = callback;
        this.conversation = conversation;
        this.oldestMessageId = oldestMessageId;
        this.count = count;
    }

    @Override
    public void run() {
        if (client.libHandler == null) {
            if (callback != null) {
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
            }
            return;
        }
        try {
            client.libHandler.getRemoteHistoryMessages(conversation, oldestMessageId, count,
                    new ListResultCallback(this));
        } catch (RemoteException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
            }
        }
    }
}
