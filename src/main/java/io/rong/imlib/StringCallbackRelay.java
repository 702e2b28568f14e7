/*
 * Bridges string results to IStringCallback: success posts a StringCompleteTask through
 * deliverResult, and errors post a StringFailureTask on the LibHandlerStub's handler. Unlike
 * StringCallbackAdapter, it never touches lastResult or the heartbeat.
 */
package io.rong.imlib;

class StringCallbackRelay implements NativeClient.IResultCallback {
    final LibHandlerStub handlerStub;
    final IStringCallback stringCallback;

    StringCallbackRelay(LibHandlerStub libHandlerStub, IStringCallback iStringCallback) {
        this.handlerStub = libHandlerStub;
        this.stringCallback = iStringCallback;
    }

    @Override
    public void onSuccess(Object o) {
        deliverResult((String) o);
    }

    public void deliverResult(String result) {
        this.handlerStub.handler.post(new StringCompleteTask(this, result));
    }

    @Override
    public void onError(int errorCode) {
        this.handlerStub.handler.post(new StringFailureTask(this, errorCode));
    }
}
