/*
 * Leaves a chat room through the remote lib handler. The result returns through a
 * QuitChatRoomCallbackStub to the optional callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

class QuitChatRoomTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.OperationCallback callback;
	final String roomId;

	QuitChatRoomTask(RongIMClient client,
			RongIMClient.OperationCallback callback, String roomId) {
		this.client = client;
		this.callback = callback;
		this.roomId = roomId;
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
				client.libHandler.quitChatRoom(roomId,
						new QuitChatRoomCallbackStub(this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}
	}
}
