/*
 * Wraps an IOperationCallback for a native operation: onSuccess posts an OperationCompleteTask4
 * and onError posts an OperationFailureTask4 with the code. Both go to the LibHandlerStub's
 * handler, so the callback is invoked from there and not on the native caller.
 */
package io.rong.imlib;

class OperationRelay4 implements NativeClient.OperationCallback {
    final LibHandlerStub handlerStub;
    final IOperationCallback operationCallback;

    OperationRelay4(LibHandlerStub libHandlerStub, IOperationCallback iOperationCallback) {
        this.handlerStub = libHandlerStub;
        this.operationCallback = iOperationCallback;
    }

    @Override
    public void onError(int errorCode) {
        this.handlerStub.handler.post(new OperationFailureTask4(this, errorCode));
    }

    @Override
    public void onSuccess() {
        this.handlerStub.handler.post(new OperationCompleteTask4(this));
    }
}
