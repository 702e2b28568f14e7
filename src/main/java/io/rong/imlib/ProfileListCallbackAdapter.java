/*
 * Bridges a native public service profile list result to an IResultCallback. onSuccess casts the
 * result to PublicServiceProfileList and queues ProfileListCompleteTask on the stub's handler,
 * while onError queues ProfileListFailureTask. Neither path calls the IResultCallback on the
 * delivering thread.
 */
package io.rong.imlib;

import io.rong.imlib.model.PublicServiceProfileList;

class ProfileListCallbackAdapter implements NativeClient.IResultCallback {
    final IResultCallback callback;
    final LibHandlerStub stub;

    ProfileListCallbackAdapter(LibHandlerStub mainHandler, IResultCallback cb) {
        this.stub = mainHandler;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object result) {
        deliverProfileList((PublicServiceProfileList) result);
    }

    public void deliverProfileList(PublicServiceProfileList result) {
        this.stub.handler.post(new ProfileListCompleteTask(this, result));
    }

    @Override
    public void onError(int error) {
        this.stub.handler.post(new ProfileListFailureTask(this, error));
    }
}
