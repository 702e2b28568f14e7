/*
 * Bridges an untyped NativeClient result to an ILongCallback by posting the outcome on the stub's
 * handler, so the remote callback runs on that handler's thread. A null callback means nothing is
 * posted.
 */
package io.rong.imlib;

class CountResultDispatcher implements NativeClient.IResultCallback {
    final LibHandlerStub stub;

    final ILongCallback callback;

    CountResultDispatcher(LibHandlerStub libHandlerStub, ILongCallback iLongCallback) {
        stub = libHandlerStub;
        callback = iLongCallback;
    }

    /**
     * The result must be an Integer; any other type makes this cast throw ClassCastException.
     */
    public void onSuccess(Object obj) {
        deliverCount((Integer) obj);
    }

    public void deliverCount(Integer integer) {
        ILongCallback iLongCallback = callback;
        if (iLongCallback != null) {
            stub.handler.post(new DispatchedCountSuccess(this, integer));
        }
    }

    public void onError(int i) {
        ILongCallback iLongCallback = callback;
        if (iLongCallback != null) {
            stub.handler.post(new DispatchedCountFailure(this, i));
        }
    }
}
