/*
 * Adapts a native string-result callback to IStringCallback, tying heartbeat scheduling to success
 * and cancellation to error.
 */
package io.rong.imlib;

import io.rong.common.WakeLockUtils;

/* Stores the result, schedules the next heartbeat and relays the string result on the handler. */
class StringCallbackAdapter implements NativeClient.IResultCallback {
    final LibHandlerStub handlerStub;
    final IStringCallback stringCallback;

    StringCallbackAdapter(LibHandlerStub libHandlerStub, IStringCallback iStringCallback) {
        this.handlerStub = libHandlerStub;
        this.stringCallback = iStringCallback;
    }

    @Override
    public void onSuccess(Object o) {
        deliverString((String) o);
    }

    public void deliverString(String result) {
        // With a null callback the success path does nothing at all: no result is stored and no
        // heartbeat is scheduled.
        if (this.stringCallback != null) {
            this.handlerStub.lastResult = result;
            WakeLockUtils.startNextHeartbeat(this.handlerStub.context);
            this.handlerStub.handler.post(new StringSuccessTask(this, result));
        }
    }

    @Override
    public void onError(int errorCode) {
        // The heartbeat is cancelled before the null check, so every error cancels it; the
        // FailureNotifier is posted only when a callback exists.
        WakeLockUtils.cancelHeartbeat(this.handlerStub.context);
        if (this.stringCallback != null) {
            this.handlerStub.handler.post(new FailureNotifier(this, errorCode));
        }
    }
}
