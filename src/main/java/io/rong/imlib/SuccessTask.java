/*
 * Runnable that hands a captured result object, unchanged and possibly null, to a ResultCallback's
 * onSuccess when run.
 */
package io.rong.imlib;

class SuccessTask implements Runnable {
    final RongIMClient.ResultCallback callback;
    final Object result;

    SuccessTask(RongIMClient.ResultCallback resultCallback, Object obj) {
        this.callback = resultCallback;
        this.result = obj;
    }

    @Override
    public void run() {
        this.callback.onSuccess(this.result);
    }
}
