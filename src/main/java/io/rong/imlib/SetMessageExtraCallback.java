/*
 * Collects the Boolean outcome of setting a message's extra field for a caller blocked on a
 * CountDownLatch. Non-null values go into the shared Result holder and null is logged as a
 * failure. Both setResult and onError count the latch down, so the caller is released.
 */
package io.rong.imlib;

import io.rong.common.RLog;

import java.util.concurrent.CountDownLatch;

class SetMessageExtraCallback extends RongIMClient.SyncCallback {
    final RongIMClient client;
    final RongIMClient.ResultCallback.Result result;
    final CountDownLatch latch;

    SetMessageExtraCallback(RongIMClient client, RongIMClient.ResultCallback.Result result, CountDownLatch latch) {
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
            RLog.e(this, "setMessageExtra", "setMessageExtra is failure!");
        }
        latch.countDown();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        latch.countDown();
    }
}
