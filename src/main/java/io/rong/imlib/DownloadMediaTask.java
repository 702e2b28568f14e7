/*
 * Requests a media download for a conversation from the remote lib handler. It passes a
 * DownloadMediaCallbackStub that relays path, progress and failure back to the optional callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Conversation;

class DownloadMediaTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.DownloadMediaCallback callback;
	final Conversation conversation;
	final RongIMClient.MediaType mediaType;
	final String mediaId;

	DownloadMediaTask(RongIMClient client,
			RongIMClient.DownloadMediaCallback callback,
			Conversation conversation, RongIMClient.MediaType mediaType,
			String mediaId) {
		this.client = client;
		this.callback = callback;
		this.conversation = conversation;
		this.mediaType = mediaType;
		this.mediaId = mediaId;
	}

	@Override
	public void run() {
		// A missing handler or a RemoteException is reported as IPC_DISCONNECT.
		if (client.libHandler == null) {
			if (callback != null)
				callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
		} else
			try {
				// The request goes through the handler of RongIMClient.instance, with the media
				// type sent as its int value.
				RongIMClient.instance.libHandler.downloadMedia(conversation,
						mediaType.getValue(), mediaId, new DownloadMediaCallbackStub(
								this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
	}
}
