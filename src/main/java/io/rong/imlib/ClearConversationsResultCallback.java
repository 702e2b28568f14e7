/*
 * Collects a Boolean result for a caller blocked on a CountDownLatch. The value goes into the
 * shared Result holder, and the latch is counted down on success and on error alike, so the
 * waiting thread resumes either way.
 */
package io.rong.imlib;

import io.rong.common.RLog;

import java.util.concurrent.CountDownLatch;

class ClearConversationsResultCallback extends RongIMClient.SyncCallback {

	final RongIMClient client;
	final RongIMClient.ResultCallback.Result result;
	final CountDownLatch latch;

    ClearConversationsResultCallback(RongIMClient client,
			RongIMClient.ResultCallback.Result result, CountDownLatch latch) {
		this.client = client;
		this.result = result;
		this.latch = latch;
	}

	@Override
	public void onSuccess(Object aBoolean) {
		handleResult((Boolean) aBoolean);
	}

	public void handleResult(Boolean aBoolean) {
		// A null value leaves result.t as it was and only logs a failure.
		if (aBoolean != null) {
			result.t = aBoolean;
		} else {
			RLog.e(this, "clearConversations", "clearConversations is failure!");
		}
		latch.countDown();
	}

	@Override
	public void onError(RongIMClient.ErrorCode code) {
		latch.countDown();
	}
}
