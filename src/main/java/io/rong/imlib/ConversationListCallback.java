/*
 * Stores a conversation list delivered asynchronously into the shared Result holder and releases
 * the latch another thread waits on.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class ConversationListCallback extends RongIMClient.SyncCallback {
    final RongIMClient client;
    final RongIMClient.ResultCallback.Result result;
    final CountDownLatch latch;

    ConversationListCallback(RongIMClient client, RongIMClient.ResultCallback.Result result, CountDownLatch latch) {
        this.client = client;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onSuccess(Object response) {
        setResult(((List<Conversation>) response));
    }

    /**
     * Unlike the Boolean callbacks, a null list is stored without logging. onError leaves the
     * holder as it was.
     */
    public void setResult(List<Conversation> result) {
        this.result.t = result;
        latch.countDown();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        latch.countDown();
    }
}
