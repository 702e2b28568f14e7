/*
 * Asks the remote lib handler for a chat room's info with a member count and a member order. The
 * reply comes back through a GetChatRoomInfoCallbackStub, which reads memberOrder from this task.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.ChatRoomInfo;

class GetChatRoomInfoTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.ResultCallback callback;
	final String roomId;
	final int count;
	final ChatRoomInfo.ChatRoomMemberOrder memberOrder;
	

	GetChatRoomInfoTask(RongIMClient client, RongIMClient.ResultCallback callback,
			String roomId, int count, ChatRoomInfo.ChatRoomMemberOrder memberOrder) {
		this.client = client;
		this.callback = callback;
		this.roomId = roomId;
		this.count = count;
		this.memberOrder = memberOrder;
	}

	@Override
	public void run() {
		// A missing handler or a RemoteException is reported as IPC_DISCONNECT.
		if (client.libHandler == null) {
			if (callback != null)
				callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
		} else {
			try {
				// memberOrder must be non-null, because its int value is read here before the
				// call.
				client.libHandler.getChatRoomInfo(roomId, count, memberOrder.getValue(),
						new GetChatRoomInfoCallbackStub(this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}
	}
}
