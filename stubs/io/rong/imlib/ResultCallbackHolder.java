/*
 * Stand-in for one of the IM SDK's handler-side adapters (io.rong.imlib.ResultCallbackHolder; SDK not
 * served by any Maven registry); not the real library. Own code written from its callers
 * ModelWrapCompleteTask and FailureTask: holds a remote result callback and posts a native result
 * (wrapped as RemoteModelWrap) or error code to it on the handler thread.
 */
package io.rong.imlib;

import io.rong.imlib.model.RemoteModelWrap;

class ResultCallbackHolder implements NativeClient.IResultCallback {
    final LibHandlerStub stub;
    final IResultCallback callback;

    ResultCallbackHolder(LibHandlerStub stub, IResultCallback callback) {
        this.stub = stub;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        if (callback != null) {
            stub.handler.post(new ModelWrapCompleteTask(this, result == null ? null : new RemoteModelWrap(result)));
        }
    }

    @Override
    public void onError(int errorCode) {
        if (callback != null) {
            stub.handler.post(new FailureTask(this, errorCode));
        }
    }
}
