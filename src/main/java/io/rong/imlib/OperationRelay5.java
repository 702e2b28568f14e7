/*
 * Wraps an IOperationCallback for a native operation: onSuccess posts an OperationCompleteTask5
 * and onError posts an OperationFailureTask5 with the code. Both go to the LibHandlerStub's
 * handler, so the callback is invoked from there and not on the native caller.
 */
package io.rong.imlib;

class OperationRelay5 implements NativeClient.OperationCallback {
    final LibHandlerStub handlerStub;
    final IOperationCallback operationCallback;

    OperationRelay5(LibHandlerStub libHandlerStub, IOperationCallback iOperationCallback) {
        this.handlerStub = libHandlerStub;
        this.operationCallback = iOperationCallback;
    }

    @Override
    public void onSuccess() {
        this.handlerStub.handler.post(new OperationCompleteTask5(this));
    }

    @Override
    public void onError(int errorCode) {
        this.handlerStub.handler.post(new OperationFailureTask5(this, errorCode));
    }
}
