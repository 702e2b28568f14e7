/*
 * Turns native blacklist results into Runnables posted on the LibHandlerStub's handler: success
 * goes through deliverStatus to a BlacklistCompleteTask, and errors go to a BlacklistFailureTask.
 */
package io.rong.imlib;

class BlacklistStatusAdapter implements NativeClient.IResultCallback {
    final LibHandlerStub handlerStub;
    final IIntegerCallback integerCallback;

    BlacklistStatusAdapter(LibHandlerStub libHandlerStub, IIntegerCallback iIntegerCallback) {
        this.handlerStub = libHandlerStub;
        this.integerCallback = iIntegerCallback;
    }

    @Override
    public void onSuccess(Object o) {
        // The result object must be a NativeClient.BlacklistStatus, or the cast throws before
        // anything is posted.
        deliverStatus((NativeClient.BlacklistStatus) o);
    }

    @Override
    public void onError(int errorCode) {
        this.handlerStub.handler.post(new BlacklistFailureTask(this, errorCode));
    }

    public void deliverStatus(NativeClient.BlacklistStatus status) {
        this.handlerStub.handler.post(new BlacklistCompleteTask(this, status));
    }
}
