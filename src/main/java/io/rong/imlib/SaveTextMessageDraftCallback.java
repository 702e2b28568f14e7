/*
 * Hands the Boolean outcome of saving a text draft to a thread waiting on a CountDownLatch.
 * Non-null values are stored in the shared Result holder; a null value is logged under
 * saveTextMessageDraft and the holder is left as it was. onError and setResult each count the
 * latch down once.
 */
package io.rong.imlib;

import io.rong.common.RLog;

import java.util.concurrent.CountDownLatch;

class SaveTextMessageDraftCallback extends RongIMClient.SyncCallback {
    final RongIMClient client;
    final RongIMClient.ResultCallback.Result result;
    final CountDownLatch latch;

    SaveTextMessageDraftCallback(RongIMClient client, RongIMClient.ResultCallback.Result result, CountDownLatch latch) {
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
            RLog.e(this, "saveTextMessageDraft", "saveTextMessageDraft is failure!");
        }

        latch.countDown();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        latch.countDown();
    }
}
