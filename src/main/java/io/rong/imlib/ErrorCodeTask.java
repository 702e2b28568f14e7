/*
 * Runnable that converts a stored int error code with RongIMClient.ErrorCode.valueOf only when
 * run, then passes it to a ResultCallback's onError.
 */
package io.rong.imlib;

class ErrorCodeTask implements Runnable {
    final RongIMClient.ResultCallback callback;
    final int errorCode;

    ErrorCodeTask(RongIMClient.ResultCallback resultCallback, int i) {
        this.callback = resultCallback;
        this.errorCode = i;
    }

    @Override
    public void run() {
        this.callback.onError(RongIMClient.ErrorCode.valueOf(this.errorCode));
    }
}
