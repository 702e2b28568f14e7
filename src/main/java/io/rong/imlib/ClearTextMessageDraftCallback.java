/*
 * Receives the Boolean outcome of clearing a text draft and copies it into the caller's Result
 * holder, then counts down the latch another thread waits on. A null outcome is logged and leaves
 * the holder's previous value; an error also just releases the latch.
 */
package io.rong.imlib;

import io.rong.common.RLog;

import java.util.concurrent.CountDownLatch;

class ClearTextMessageDraftCallback extends RongIMClient.SyncCallback {
    final RongIMClient client;
    final RongIMClient.ResultCallback.Result result;
    final CountDownLatch latch;

    ClearTextMessageDraftCallback(RongIMClient client, RongIMClient.ResultCallback.Result result, CountDownLatch latch) {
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
            RLog.e(this, "clearTextMessageDraft", "clearTextMessageDraft is failure!");
        }

        latch.countDown();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        latch.countDown();
    }
}
