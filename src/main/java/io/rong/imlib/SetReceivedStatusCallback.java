/*
 * Gives a thread waiting on the latch the Boolean outcome of setting a message's received status.
 * A non-null answer is written into the shared Result holder, and null is logged under
 * setMessageReceivedStatus. onError releases the latch without touching the holder.
 */
package io.rong.imlib;

import io.rong.common.RLog;

import java.util.concurrent.CountDownLatch;

class SetReceivedStatusCallback extends RongIMClient.SyncCallback {
    final RongIMClient client;
    final RongIMClient.ResultCallback.Result result;
    final CountDownLatch latch;

    SetReceivedStatusCallback(RongIMClient client, RongIMClient.ResultCallback.Result result, CountDownLatch latch) {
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
            RLog.e(this, "setMessageReceivedStatus", "setMessageReceivedStatus is failure!");
        }
        latch.countDown();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        latch.countDown();
    }
}
