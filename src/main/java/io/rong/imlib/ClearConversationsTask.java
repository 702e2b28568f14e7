/*
 * Clears the conversations of the given types through the remote lib handler and reports the
 * returned success flag to an optional ResultCallback. The call is synchronous, so the answer
 * comes from run itself rather than through a stub.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class ClearConversationsTask implements Runnable {

    final RongIMClient client;
    final RongIMClient.ResultCallback callback;
    final Conversation.ConversationType[] conversationTypes;

    ClearConversationsTask(RongIMClient client, RongIMClient.ResultCallback callback,
                  Conversation.ConversationType[] conversationTypes) {
        this.client = client;
        this.callback = callback;
        this.conversationTypes = conversationTypes;
    }

    @Override
    public void run() {
        if (client.libHandler == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            try {
                // Conversation types cross the process boundary as their int values, in the same
                // order: two types give a two-element array. A null array fails here with a
                // NullPointerException.
                int[] typeArray = new int[conversationTypes.length];

                int i = 0;
                for (Conversation.ConversationType type : conversationTypes) {
                    typeArray[i++] = type.getValue();
                }
                boolean isOK = client.libHandler.clearConversations(typeArray);
                if (callback != null)
                    callback.onCallback(isOK);
            } catch (RemoteException e) {
                if (callback != null)
                    callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
            }
        }
    }
}
