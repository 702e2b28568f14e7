/*
 * Turns the answer of a clear-unread-status call into a synchronous result. A non-null Boolean is
 * stored in the shared Result holder, and null is logged under clearMessagesUnreadStatus. In every
 * case, error included, the latch is counted down so the waiting caller can read the holder.
 */
package io.rong.imlib;

import io.rong.common.RLog;

import java.util.concurrent.CountDownLatch;

class ClearUnreadStatusCallback extends RongIMClient.SyncCallback {
    final RongIMClient client;
    final RongIMClient.ResultCallback.Result result;
    final CountDownLatch latch;

    ClearUnreadStatusCallback(RongIMClient client, RongIMClient.ResultCallback.Result result, CountDownLatch latch) {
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
            RLog.e(this, "clearMessagesUnreadStatus", "clearMessagesUnreadStatus is failure!");
        }

        latch.countDown();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        latch.countDown();
    }
}
