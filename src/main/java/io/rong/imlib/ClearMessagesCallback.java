/*
 * Bridges an asynchronous clear-messages answer to a thread waiting on a CountDownLatch. The
 * Boolean result is written into the shared Result holder. A null result is only logged, and an
 * error writes nothing.
 */
package io.rong.imlib;

import io.rong.common.RLog;

import java.util.concurrent.CountDownLatch;

class ClearMessagesCallback extends RongIMClient.SyncCallback {
    final RongIMClient client;
    final RongIMClient.ResultCallback.Result result;
    final CountDownLatch latch;

    ClearMessagesCallback(RongIMClient client, RongIMClient.ResultCallback.Result result, CountDownLatch latch) {
        this.client = client;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onSuccess(Object response) {
        setResult((Boolean) response);
    }

    public void setResult(Boolean result) {
        if (result != null) {
            this.result.t = result;

        } else {
            RLog.e(this, "clearMessages", "clearMessages is failure!");
        }

        // Counted down on both branches, so the waiting thread resumes even when nothing was
        // stored.
        latch.countDown();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        latch.countDown();
    }
}
