/*
 * Binder callback for a discussion lookup that forwards the remote answer to the ResultCallback
 * stored on its GetDiscussionTask. Content that is missing or is not a Discussion is delivered as
 * null rather than as a failure. onFailure maps the integer code through ErrorCode.valueOf.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.RemoteModelWrap;

class GetDiscussionCallback extends IResultCallback.Stub {
    final GetDiscussionTask task;

    GetDiscussionCallback(GetDiscussionTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(RemoteModelWrap wrap) throws RemoteException {
        if (task.callback != null) {
            if (wrap != null && wrap.getContent() != null && wrap.getContent() instanceof Discussion) {
                task.callback.onCallback((Discussion) wrap.getContent());
            } else {
                task.callback.onCallback(null);
            }
        }
    }

    @Override
    public void onFailure(int errorCode) throws RemoteException {
        if (task.callback != null)
            task.callback.onFail(RongIMClient.ErrorCode.valueOf(errorCode));
    }
}
