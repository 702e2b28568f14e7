/*
 * Runnable that delivers an already-resolved RongIMClient.ErrorCode to a ResultCallback's onError,
 * with no int conversion as in ErrorCodeTask.
 */
package io.rong.imlib;

class ErrorTask implements Runnable {
    final RongIMClient.ResultCallback callback;
    final RongIMClient.ErrorCode errorCode;

    ErrorTask(RongIMClient.ResultCallback resultCallback, RongIMClient.ErrorCode errorCode) {
        this.callback = resultCallback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        this.callback.onError(this.errorCode);
    }
}
