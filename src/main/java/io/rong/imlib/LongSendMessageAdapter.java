/*
 * Adapts native send-message results to ILongSendMessageCallback. Both the success and error
 * objects are cast to Integer and handed to a LongSendCompleteTask or LongSendFailureTask on the
 * LibHandlerStub's handler.
 */
package io.rong.imlib;

class LongSendMessageAdapter implements NativeClient.IResultSendMessageCallback {
    final LibHandlerStub handlerStub;
    final ILongSendMessageCallback longSendCallback;

    LongSendMessageAdapter(LibHandlerStub libHandlerStub, ILongSendMessageCallback iLongSendMessageCallback) {
        this.handlerStub = libHandlerStub;
        this.longSendCallback = iLongSendMessageCallback;
    }

    @Override
    public void onError(Object o, int errorCode) {
        // The object o becomes the first, Integer argument, and errorCode travels as the second.
        deliverLongError((Integer) o, errorCode);
    }

    @Override
    public void onSuccess(Object o) {
        deliverLong((Integer) o);
    }

    public void deliverLong(Integer result) {
        // With a null callback nothing is posted, so the result is dropped.
        if (this.longSendCallback != null) {
            this.handlerStub.handler.post(new LongSendCompleteTask(this, result));
        }
    }

    public void deliverLongError(Integer errorCode, int errorCodeFromNative) {
        if (this.longSendCallback != null) {
            this.handlerStub.handler.post(new LongSendFailureTask(this, errorCode, errorCodeFromNative));
        }
    }
}
