/*
 * Sets the notification status of one conversation through the remote lib handler. The resulting
 * status is reported through a SetConversationNotificationStatusCallbackStub.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class SetConversationNotificationStatusTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.ResultCallback callback;
	final Conversation.ConversationType conversationType;
	final String targetId;
	final Conversation.ConversationNotificationStatus status;

	SetConversationNotificationStatusTask(RongIMClient client,
			RongIMClient.ResultCallback callback, Conversation.ConversationType conversationType,
			String targetId, Conversation.ConversationNotificationStatus status) {
		this.client = client;
		this.callback = callback;
		this.conversationType = conversationType;
		this.targetId = targetId;
		this.status = status;
	}

	@Override
	public void run() {
		// A missing handler or a RemoteException is reported to the callback as IPC_DISCONNECT,
		// and a null callback hears nothing.
		if (client.libHandler == null) {
			if (callback != null) {
				callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		} else {
			try {
				// Conversation type and status cross the process boundary as their int values.
				// Both must be non-null, because getValue is called on them before the call.
				client.libHandler.setConversationNotificationStatus(
						conversationType.getValue(), targetId,
						status.getValue(),
						new SetConversationNotificationStatusCallbackStub(this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}
	}
}
