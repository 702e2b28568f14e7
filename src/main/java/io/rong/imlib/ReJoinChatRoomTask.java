/*
 * Calls the remote lib handler's reJoinChatRoom with the room id and message count, and reports
 * through a ReJoinChatRoomCallbackStub.
 */
package io.rong.imlib;

import android.os.RemoteException;

class ReJoinChatRoomTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.OperationCallback callback;
	final String roomId;
	final int messageCount;

	ReJoinChatRoomTask(RongIMClient client, RongIMClient.OperationCallback callback,
                                     String roomId, int messageCount) {
		this.client = client;
		this.callback = callback;
		this.roomId = roomId;
		this.messageCount = messageCount;
	}

	@Override
	public void run() {
		// With no handler bound, the callback gets IPC_DISCONNECT immediately. The same code
		// covers a throwing remote call, and a null callback hears nothing.
		if (client.libHandler == null) {
			if (callback != null) {
				callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		} else {
			try {
				client.libHandler
						.reJoinChatRoom(roomId, messageCount,
								new ReJoinChatRoomCallbackStub(this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}
	}

}
