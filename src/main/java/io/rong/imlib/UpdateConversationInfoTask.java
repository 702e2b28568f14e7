/*
 * Updates the title and extra data of one conversation through the remote lib handler. The call is
 * synchronous, so its boolean answer goes straight to the optional ResultCallback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class UpdateConversationInfoTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.ResultCallback callback;
	final Conversation.ConversationType conversationType;
	final String targetId;
	final String title;
	final String extra;

	UpdateConversationInfoTask(RongIMClient client, RongIMClient.ResultCallback callback,
			Conversation.ConversationType conversationType, String targetId, String title,
			String extra) {
		this.client = client;
		this.callback = callback;
		this.conversationType = conversationType;
		this.targetId = targetId;
		this.title = title;
		this.extra = extra;
	}

	@Override
	public void run() {
		// A missing handler or a RemoteException is reported as IPC_DISCONNECT, so a failed remote
		// call never reaches the callback as false.
		if (client.libHandler == null) {
			if (callback != null) {
				callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		} else {
			try {
				// The conversation type is sent as its int value.
				boolean isOk = client.libHandler.updateConversationInfo(
						conversationType.getValue(), targetId, title, extra);
				if (callback != null)
					callback.onCallback(isOk);
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}

	}

}
