/*
 * Asks the remote service to clear the saved text draft of the given conversation and passes the
 * boolean it returns to the callback. A missing service and a RemoteException both end in
 * IPC_DISCONNECT, so a non-null callback hears through either onCallback or onFail.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class ClearTextMessageDraftTask implements Runnable {
    final RongIMClient client;
    final RongIMClient.ResultCallback callback;
    final Conversation conversation;

    ClearTextMessageDraftTask(RongIMClient client, RongIMClient.ResultCallback callback, Conversation conversation) {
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
                boolean result = client.remoteService.clearTextMessageDraft(conversation);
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
