/*
 * Clears the unread status of one conversation by calling clearMessagesUnreadStatus on the remote
 * service, then hands the boolean to the optional callback. The Conversation sent over IPC carries
 * only the type and target id given to the constructor.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class ClearUnreadStatusTask implements Runnable {
    final RongIMClient client;
    final Conversation.ConversationType conversationType;
    final String targetId;
    final RongIMClient.ResultCallback callback;

    ClearUnreadStatusTask(RongIMClient client, Conversation.ConversationType conversationType,
                          String targetId, RongIMClient.ResultCallback callback) {
        this.client = client;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.callback = callback;
    }

    @Override
    public void run() {
        Conversation conversation = new Conversation();
        conversation.setConversationType(conversationType);
        conversation.setTargetId(targetId);

        // A null remoteService means no service connection is held. This case and a thrown
        // RemoteException are both reported as IPC_DISCONNECT.
        if (client.remoteService == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            try {
                boolean result = client.remoteService.clearMessagesUnreadStatus(conversation);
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
