/*
 * Binder operation callback for a rename request. It relays completion, or the raw integer error
 * code, to the OperationCallback stored on its SetDiscussionNameTask, and does nothing when that
 * callback is null.
 */
package io.rong.imlib;

import android.os.RemoteException;

class SetDiscussionNameCallback extends IOperationCallback.Stub {
    final SetDiscussionNameTask task;

    SetDiscussionNameCallback(SetDiscussionNameTask task) {
        this.task = task;
    }

    @Override
    public void onComplete() throws RemoteException {
        if (task.callback != null) task.callback.onCallback();
    }

    @Override
    public void onFailure(int errorCode) throws RemoteException {
        if (task.callback != null) task.callback.onFail(errorCode);
    }
}
