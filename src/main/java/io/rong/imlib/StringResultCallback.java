/*
 * Stores a String answer from an asynchronous call into the shared Result holder and counts the
 * latch down so the waiting thread can read it. A null string is stored without logging. onError
 * counts down and leaves the holder unchanged.
 */
package io.rong.imlib;

import java.util.concurrent.CountDownLatch;

class StringResultCallback extends RongIMClient.SyncCallback {
    final RongIMClient client;
    final RongIMClient.ResultCallback.Result result;
    final CountDownLatch latch;

    StringResultCallback(RongIMClient client, RongIMClient.ResultCallback.Result result, CountDownLatch latch) {
        this.client = client;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onSuccess(Object response) {
        setResult(((String) response));
    }

    public void setResult(String result) {
        this.result.t = result;
        latch.countDown();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        latch.countDown();
    }
}
