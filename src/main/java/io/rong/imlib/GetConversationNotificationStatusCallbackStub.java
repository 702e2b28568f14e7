/*
 * Converts the remote notification status reply into a ConversationNotificationStatus for the
 * task's optional callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;

class GetConversationNotificationStatusCallbackStub extends
		ILongCallback.Stub {
	final GetConversationNotificationStatusTask task;

	GetConversationNotificationStatusCallbackStub(
			GetConversationNotificationStatusTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(long statusValue) throws RemoteException {
		// The status arrives as a long and is narrowed to int before
		// ConversationNotificationStatus.setValue maps it.
		if (task.callback != null)
			task.callback
					.onCallback(Conversation.ConversationNotificationStatus
							.setValue((int) statusValue));
	}

	@Override
	public void onFailure(int i) throws RemoteException {
        // Failures are logged with their code, then mapped through ErrorCode.valueOf.
        RLog.i(this, "getConversationNotificationStatus-------","----------ipc  onFailure--------errorCode:"+i);
		if (task.callback != null)
			task.callback.onFail(RongIMClient.ErrorCode.valueOf(i));
	}
}
