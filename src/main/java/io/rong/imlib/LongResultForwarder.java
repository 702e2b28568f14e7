/*
 * Relays an integer result or an error code from NativeClient to an ILongCallback by posting
 * LongSuccessNotifier or LongFailureNotifier on the stub's handler. A null callback means nothing
 * is posted.
 */
package io.rong.imlib;

class LongResultForwarder implements NativeClient.IResultCallback {
    final LibHandlerStub stub;

    final ILongCallback callback;

    LongResultForwarder(LibHandlerStub libHandlerStub, ILongCallback iLongCallback) {
        stub = libHandlerStub;
        callback = iLongCallback;
    }

    /**
     * The result is cast to Integer, not Long, so the native side must supply an Integer.
     */
    public void onSuccess(Object obj) {
        deliverLong((Integer) obj);
    }

    public void deliverLong(Integer integer) {
        ILongCallback iLongCallback = callback;
        if (iLongCallback != null) {
            stub.handler.post(new LongSuccessNotifier(this, integer));
        }
    }

    public void onError(int i) {
        ILongCallback iLongCallback = callback;
        if (iLongCallback != null) {
            stub.handler.post(new LongFailureNotifier(this, i));
        }
    }
}
