/*
 * Forwards a Discussion result or an error code from NativeClient to an IResultCallback by posting
 * a runnable on the stub's handler. A null callback means nothing is posted.
 */
package io.rong.imlib;

import io.rong.imlib.model.Discussion;

class DiscussionResultForwarder implements NativeClient.IResultCallback {

    final LibHandlerStub stub;
    final IResultCallback callback;

    DiscussionResultForwarder(LibHandlerStub notifiedAdapter, IResultCallback discussionCallbackAdapter) {
        stub = notifiedAdapter;
        callback = discussionCallbackAdapter;
    }

    /**
     * The untyped result is cast to Discussion, so the caller has to pass that type or the cast
     * throws.
     */
    public void onSuccess(Object obj) {
        deliverDiscussion((Discussion) obj);
    }

    public void onError(int i) {
        if (callback != null) {
            stub.handler.post(new NotifyFailureTask(this, i));
        }
    }

    public void deliverDiscussion(Discussion Discussion) {
        if (callback != null) {
            stub.handler.post(new DiscussionCallbackRunnable(this, Discussion));
        }
    }
}
