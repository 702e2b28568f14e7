/*
 * Attaches the extra string to the message with the given id through the remote setMessageExtra
 * call and passes the boolean answer to the optional callback. The id and string are sent
 * unchanged. A missing service or a RemoteException yields IPC_DISCONNECT.
 */
package io.rong.imlib;

import android.os.RemoteException;

class SetMessageExtraTask implements Runnable {
    final RongIMClient client;
    final RongIMClient.ResultCallback callback;
    final int messageId;
    final String extra;

    SetMessageExtraTask(RongIMClient client, RongIMClient.ResultCallback callback, int messageId, String extra) {
        this.client = client;
        this.callback = callback;
        this.messageId = messageId;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (client.remoteService == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            try {
                boolean result = client.remoteService.setMessageExtra(messageId, extra);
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
