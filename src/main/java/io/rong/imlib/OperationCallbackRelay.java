/*
 * Posts native operation outcomes to the stub's handler instead of answering inline.
 * OperationCompleteTask handles success, OperationFailureTask handles the error code, and both
 * read this relay's callback field when they run.
 */
package io.rong.imlib;

class OperationCallbackRelay implements NativeClient.OperationCallback {
    final IOperationCallback callback;
    final LibHandlerStub stub;

    OperationCallbackRelay(LibHandlerStub stub, IOperationCallback callback) {
        this.stub = stub;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        this.stub.handler.post(new OperationCompleteTask(this));
    }

    @Override
    public void onError(int errorCode) {
        this.stub.handler.post(new OperationFailureTask(this, errorCode));
    }
}
