/*
 * Bridges a native result for one public service profile to an IResultCallback. onSuccess casts
 * the result to PublicServiceProfile and queues ProfileCompleteTask on the stub's handler, and
 * onError queues ProfileFailureTask there too. The remote call happens only when the handler runs
 * the queued task.
 */
package io.rong.imlib;

import io.rong.imlib.model.PublicServiceProfile;

class ProfileCallbackAdapter implements NativeClient.IResultCallback {
    final IResultCallback callback;
    final LibHandlerStub stub;

    ProfileCallbackAdapter(LibHandlerStub mainHandler, IResultCallback cb) {
        this.stub = mainHandler;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result passes the cast and reaches ProfileCompleteTask, which handles null
        // explicitly.
        deliverProfile((PublicServiceProfile) result);
    }

    public void deliverProfile(PublicServiceProfile result) {
        this.stub.handler.post(new ProfileCompleteTask(this, result));
    }

    @Override
    public void onError(int error) {
        this.stub.handler.post(new ProfileFailureTask(this, error));
    }
}
