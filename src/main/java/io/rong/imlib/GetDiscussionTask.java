/*
 * Starts an asynchronous discussion lookup. run only issues the remote getDiscussion call and
 * returns; the result reaches callback later through GetDiscussionCallback, which reads this
 * task's callback field.
 */
package io.rong.imlib;

import android.os.RemoteException;

class GetDiscussionTask implements Runnable {
    final RongIMClient client;
    final RongIMClient.ResultCallback callback;
    final String discussionId;

    GetDiscussionTask(RongIMClient client, RongIMClient.ResultCallback callback, String discussionId) {
        this.client = client;
        this.callback = callback;
        this.discussionId = discussionId;
    }

    @Override
    public void run() {
        // The try covers only starting the remote call; a RemoteException thrown there is reported
        // as IPC_DISCONNECT.
        try {
            if (client.remoteService == null) {
                if (callback != null)
                    callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
            } else {
                client.remoteService.getDiscussion(discussionId, new GetDiscussionCallback(this));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        }
    }
}
