/*
 * Joins a chat room through the remote lib handler, passing defaultMessageCount along, and relays
 * the result through a JoinChatRoomCallbackStub.
 */
package io.rong.imlib;

import android.os.RemoteException;

class JoinChatRoomTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.OperationCallback callback;
	final String roomId;
	final int defaultMessageCount;

	JoinChatRoomTask(RongIMClient client,
			RongIMClient.OperationCallback callback, String roomId,
			int defaultMessageCount) {
		this.client = client;
		this.callback = callback;
		this.roomId = roomId;
		this.defaultMessageCount = defaultMessageCount;
	}

	@Override
	public void run() {
		// A missing handler or a RemoteException is reported as IPC_DISCONNECT, and a null
		// callback hears nothing.
		if (client.libHandler == null) {
			if (callback != null) {
				callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		} else {
			try {
				client.libHandler
						.joinChatRoom(roomId, defaultMessageCount,
								new JoinChatRoomCallbackStub(this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}
	}
}
