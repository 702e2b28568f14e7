/*
 * Wraps an IOperationCallback for a native operation and posts each result on the LibHandlerStub's
 * handler. onSuccess posts an OperationCompleteTask8, while onError posts an ErrorHandleTask built
 * from this relay and the code.
 */
package io.rong.imlib;

class OperationRelay8 implements NativeClient.OperationCallback {
    final LibHandlerStub handlerStub;
    final IOperationCallback operationCallback;

    OperationRelay8(LibHandlerStub libHandlerStub, IOperationCallback iOperationCallback) {
        this.handlerStub = libHandlerStub;
        this.operationCallback = iOperationCallback;
    }

    @Override
    public void onSuccess() {
        this.handlerStub.handler.post(new OperationCompleteTask8(this));
    }

    @Override
    public void onError(int errorCode) {
        this.handlerStub.handler.post(new ErrorHandleTask(this, errorCode));
    }
}
