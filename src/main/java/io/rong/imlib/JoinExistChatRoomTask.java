/*
 * Calls the remote lib handler's joinExistChatRoom with the room id and message count, and reports
 * through a JoinExistChatRoomCallbackStub.
 */
package io.rong.imlib;

import android.os.RemoteException;

class JoinExistChatRoomTask implements Runnable {

	final RongIMClient client;
	/**
	 * May be null, in which case every outcome is dropped.
	 */
	final RongIMClient.OperationCallback callback;
	final String roomId;
	final int messageCount;

	JoinExistChatRoomTask(RongIMClient client, RongIMClient.OperationCallback callback,
                                        String roomId, int messageCount) {
		this.client = client;
		this.callback = callback;
		this.roomId = roomId;
		this.messageCount = messageCount;
	}

	@Override
	public void run() {
		// With no handler bound, the callback gets IPC_DISCONNECT immediately. The same code is
		// used when the remote call throws.
		if (client.libHandler == null) {
			if (callback != null) {
				callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		} else {
			try {
				client.libHandler
						.joinExistChatRoom(roomId, messageCount,
								new JoinExistChatRoomCallbackStub(this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}
	}

}
