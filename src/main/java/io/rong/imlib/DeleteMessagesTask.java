/*
 * Deletes the messages whose ids are in the given array with one remote deleteMessage call and
 * reports the boolean answer to the optional callback. A missing service or a RemoteException
 * becomes IPC_DISCONNECT.
 */
package io.rong.imlib;

import android.os.RemoteException;

class DeleteMessagesTask implements Runnable {
    final RongIMClient client;
    final RongIMClient.ResultCallback callback;
    /**
     * Passed to the service as is; the task does not copy, check or de-duplicate the ids.
     */
    final int[] messageIds;

    DeleteMessagesTask(RongIMClient client, RongIMClient.ResultCallback callback, int[] messageIds) {
        this.client = client;
        this.callback = callback;
        this.messageIds = messageIds;
    }

    @Override
    public void run() {
        if (client.remoteService == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            try {
                boolean result = client.remoteService.deleteMessage(messageIds);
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
