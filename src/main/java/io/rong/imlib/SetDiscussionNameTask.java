/*
 * Renames a discussion through the remote service. run only starts the call; completion or failure
 * arrives later through SetDiscussionNameCallback, which reads this task's callback.
 */
package io.rong.imlib;

import android.os.RemoteException;
import android.text.TextUtils;

class SetDiscussionNameTask implements Runnable {
    final RongIMClient client;
    final RongIMClient.OperationCallback callback;
    final String name;
    final String discussionId;

    SetDiscussionNameTask(RongIMClient client, RongIMClient.OperationCallback callback,
                          String name, String discussionId) {
        this.client = client;
        this.callback = callback;
        this.name = name;
        this.discussionId = discussionId;
    }

    @Override
    public void run() {
        if (client.remoteService == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else {
            try {
                String discussionName = name;
                // Names over 40 characters are shortened before sending, while null, empty and
                // shorter names go through unchanged. TextUtils.isEmpty guards the length call
                // against null.
                if (!TextUtils.isEmpty(this.name) && this.name.length() > 40) {
                    discussionName = this.name.substring(0, 39);
                }

                // Only a RemoteException thrown while starting the call is caught here, and it is
                // reported as IPC_DISCONNECT.
                client.remoteService.setDiscussionName(discussionId, discussionName, new SetDiscussionNameCallback(this));
            } catch (RemoteException e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
            }
        }
    }
}
