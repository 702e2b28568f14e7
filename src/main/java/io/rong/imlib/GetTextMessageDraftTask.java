/*
 * Reads the saved text draft of a conversation from the remote service and passes the string,
 * exactly as returned, to the optional callback. The caller's Conversation object is sent as
 * given. IPC_DISCONNECT covers both a missing service and a RemoteException.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class GetTextMessageDraftTask implements Runnable {
    final RongIMClient client;
    final RongIMClient.ResultCallback callback;
    final Conversation conversation;

    GetTextMessageDraftTask(RongIMClient client, RongIMClient.ResultCallback callback, Conversation conversation) {
        this.client = client;
        this.callback = callback;
        this.conversation = conversation;
    }

    @Override
    public void run() {
        if (client.remoteService == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            try {
                String result = client.remoteService.getTextMessageDraft(conversation);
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
