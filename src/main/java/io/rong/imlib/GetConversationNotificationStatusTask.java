/*
 * Looks up the notification status of one conversation, identified by type and target id, through
 * the remote lib handler. The answer arrives later through a
 * GetConversationNotificationStatusCallbackStub.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class GetConversationNotificationStatusTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.ResultCallback callback;
	final Conversation.ConversationType conversationType;
	final String targetId;

	GetConversationNotificationStatusTask(RongIMClient client,
			RongIMClient.ResultCallback callback, Conversation.ConversationType conversationType,
			String targetId) {
		this.client = client;
		this.callback = callback;
		this.conversationType = conversationType;
		this.targetId = targetId;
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
				// The type is sent as its int value.
				client.libHandler.getConversationNotificationStatus(
						conversationType.getValue(), targetId,
						new GetConversationNotificationStatusCallbackStub(this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}
	}
}
