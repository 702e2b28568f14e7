/*
 * Clears all messages of one conversation through the remote service and reports the boolean
 * answer to an optional ResultCallback. The conversation is built from its type and target id when
 * the task runs, not when it is constructed.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class ClearMessagesTask implements Runnable {
    final RongIMClient client;
    final Conversation.ConversationType conversationType;
    final String targetId;
    final RongIMClient.ResultCallback callback;

    ClearMessagesTask(RongIMClient client, Conversation.ConversationType conversationType,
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

        // With no service connection held, or when the cross-process call throws RemoteException,
        // the callback gets IPC_DISCONNECT. With a null callback the outcome is simply dropped.
        if (client.remoteService == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            try {
                boolean result = client.remoteService.clearMessages(conversation);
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
