/*
 * Converts the remote reply to a notification status change into a ConversationNotificationStatus
 * for the task's optional callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class SetConversationNotificationStatusCallbackStub extends
		ILongCallback.Stub {
	final SetConversationNotificationStatusTask task;

	SetConversationNotificationStatusCallbackStub(
			SetConversationNotificationStatusTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(long statusValue) throws RemoteException {
		// The long status is narrowed to int before ConversationNotificationStatus.setValue maps
		// it.
		if (task.callback != null)
			task.callback
					.onCallback(Conversation.ConversationNotificationStatus
							.setValue((int) statusValue));
	}

	@Override
	public void onFailure(int i) throws RemoteException {
		// Error codes go through ErrorCode.valueOf.
		if (task.callback != null)
			task.callback.onFail(RongIMClient.ErrorCode.valueOf(i));
	}
}
