/*
 * Sets the invite status of a discussion, named by targetId, through the remote lib handler. A
 * SetDiscussionInviteStatusCallbackStub relays the outcome to the optional callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

class SetDiscussionInviteStatusTask implements Runnable {

    final RongIMClient client;
    final RongIMClient.OperationCallback callback;
    final String targetId;
    final RongIMClient.DiscussionInviteStatus inviteStatus;

    SetDiscussionInviteStatusTask(RongIMClient client,
            RongIMClient.OperationCallback callback, String targetId,
            RongIMClient.DiscussionInviteStatus inviteStatus) {
        this.client = client;
        this.callback = callback;
        this.targetId = targetId;
        this.inviteStatus = inviteStatus;
    }

    @Override
    public void run() {
        // Without a handler, the failure is reported as IPC_DISCONNECT and no call is made.
        if (client.libHandler == null) {
            if (callback != null)
                callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
        } else
            try {
                // The status is sent as its int value, and a RemoteException is also reported as
                // IPC_DISCONNECT.
                client.libHandler.setDiscussionInviteStatus(targetId,
                        inviteStatus.getValue(),
                        new SetDiscussionInviteStatusCallbackStub(this));
            } catch (RemoteException e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
            }
    }
}
