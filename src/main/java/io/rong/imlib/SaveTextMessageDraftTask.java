/*
 * Stores the given text as the draft of a conversation through the remote saveTextMessageDraft
 * call and forwards the boolean answer to the optional callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class SaveTextMessageDraftTask implements Runnable {
    final RongIMClient client;
    final RongIMClient.ResultCallback callback;
    final Conversation conversation;
    final String content;

    SaveTextMessageDraftTask(RongIMClient client, RongIMClient.ResultCallback callback,
                             Conversation conversation, String content) {
        this.client = client;
        this.callback = callback;
        this.conversation = conversation;
        this.content = content;
    }

    @Override
    public void run() {
        if (client.remoteService == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            try {
                // content is sent unchanged, so null or empty text reaches the service as is. A
                // RemoteException from this call becomes IPC_DISCONNECT, the same code used when
                // no service is held.
                boolean result = client.remoteService.saveTextMessageDraft(conversation, content);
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
