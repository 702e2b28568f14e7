/*
 * Fetches the conversations of the requested types from the remote service and passes the list to
 * the optional callback. The enum types are first converted to their integer values, because the
 * service call takes an int array.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

import java.util.List;

class GetConversationListByTypeTask implements Runnable {
    final RongIMClient client;
    final RongIMClient.ResultCallback callback;
    final Conversation.ConversationType[] types;

    GetConversationListByTypeTask(RongIMClient client, RongIMClient.ResultCallback callback,
                                  Conversation.ConversationType[] types) {
        this.client = client;
        this.callback = callback;
        this.types = types;
    }

    @Override
    public void run() {
        // With no service connection the task fails at once with IPC_DISCONNECT, before the array
        // is examined.
        if (client.remoteService == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            // An empty type array returns null without calling the service.
            if (types.length == 0) {
                if (callback != null)
                    callback.onCallback(null);
            } else {
                try {
                    // Order is kept: types {A, B} become {A.getValue(), B.getValue()} at the same
                    // indexes.
                    int[] typeValues = new int[types.length];
                    for (int i = 0; i < types.length; i++) {
                        typeValues[i] = types[i].getValue();
                    }

                    // Whatever list the service returns, null included, is forwarded unchanged.
                    List<Conversation> result = client.remoteService.getConversationListByType(typeValues);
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
}
