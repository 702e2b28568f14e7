/*
 * Relays the remote result of setting a discussion's invite status to the task's optional
 * OperationCallback. The error code is passed on unchanged.
 */
package io.rong.imlib;

import android.os.RemoteException;

class SetDiscussionInviteStatusCallbackStub extends
        IOperationCallback.Stub {

    final SetDiscussionInviteStatusTask task;

    SetDiscussionInviteStatusCallbackStub(SetDiscussionInviteStatusTask task) {
        this.task = task;
    }

    @Override
    public void onComplete() throws RemoteException {
        if (task.callback != null)
            task.callback.onCallback();
    }

    @Override
    public void onFailure(int erroCode) throws RemoteException {
        if (task.callback != null)
            task.callback.onFail(erroCode);
    }
}
