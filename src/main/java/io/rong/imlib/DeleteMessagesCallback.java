/*
 * Feeds the Boolean outcome of a delete-messages call back to a thread blocked on the latch. A
 * non-null value goes into the shared Result holder and null is logged as a failure. onError only
 * counts down, leaving the holder at whatever value it held before.
 */
package io.rong.imlib;

import io.rong.common.RLog;

import java.util.concurrent.CountDownLatch;

class DeleteMessagesCallback extends RongIMClient.SyncCallback {
    final RongIMClient client;
    final RongIMClient.ResultCallback.Result result;
    final CountDownLatch latch;

    DeleteMessagesCallback(RongIMClient client, RongIMClient.ResultCallback.Result result, CountDownLatch latch) {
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
            RLog.e(this, "deleteMessages", "deleteMessages is failure!");
        }

        latch.countDown();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        latch.countDown();
    }
}
