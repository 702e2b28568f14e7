/*
 * Native operation callback that defers both outcomes to the stub's handler. onSuccess queues
 * CompleteOperationTask and onError queues FailureOperationTask, and each task reads this poster's
 * callback field when the handler runs it.
 */
package io.rong.imlib;

class OperationCallbackPoster implements NativeClient.OperationCallback {
    final IOperationCallback callback;
    final LibHandlerStub stub;

    OperationCallbackPoster(LibHandlerStub stub, IOperationCallback callback) {
        this.stub = stub;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        this.stub.handler.post(new CompleteOperationTask(this));
    }

    @Override
    public void onError(int errorCode) {
        this.stub.handler.post(new FailureOperationTask(this, errorCode));
    }
}
