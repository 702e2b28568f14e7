/*
 * Loads a page of earlier messages from one conversation through the remote service and hands the
 * list to the optional callback. count and startId are passed to getOlderMessages unchanged, with
 * no range check here.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

class GetOlderMessagesTask implements Runnable {
    final RongIMClient client;
    final Conversation.ConversationType conversationType;
    final String targetId;
    final RongIMClient.ResultCallback callback;
    final int count;
    final int startId;

    GetOlderMessagesTask(RongIMClient client, Conversation.ConversationType conversationType,
                         String targetId, RongIMClient.ResultCallback callback, int count, int startId) {
        this.client = client;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.callback = callback;
        this.count = count;
        this.startId = startId;
    }

    @Override
    public void run() {
        // The conversation is rebuilt on each run from the stored type and target id.
        Conversation conversation = new Conversation();
        conversation.setConversationType(conversationType);
        conversation.setTargetId(targetId);

        // A missing connection or a RemoteException reports IPC_DISCONNECT. The returned list,
        // null included, goes to onCallback as is.
        if (client.remoteService == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            try {
                List<Message> result = client.remoteService.getOlderMessages(conversation, count, startId);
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
