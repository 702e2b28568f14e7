/*
 * Receives native operation results and never calls the IOperationCallback itself. Both outcomes
 * are posted to the stub's handler as tasks built from this dispatcher: CallbackHolderCompleteTask
 * on success, and CallbackHolderFailureTask carrying the code on error.
 */
package io.rong.imlib;

class OperationCallbackDispatcher implements NativeClient.OperationCallback {
    final IOperationCallback callback;
    final LibHandlerStub stub;

    OperationCallbackDispatcher(LibHandlerStub stub, IOperationCallback callback) {
        this.stub = stub;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        this.stub.handler.post(new CallbackHolderCompleteTask(this));
    }

    @Override
    public void onError(int errorCode) {
        this.stub.handler.post(new CallbackHolderFailureTask(this, errorCode));
    }
}
