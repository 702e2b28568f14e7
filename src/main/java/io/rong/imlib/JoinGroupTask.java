/*
 * Joins a group by id and name through the remote lib handler, with a JoinGroupCallbackStub
 * carrying the result back to the optional callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

class JoinGroupTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.OperationCallback callback;
	final String groupId;
	final String groupName;

	JoinGroupTask(RongIMClient client,
			RongIMClient.OperationCallback callback, String groupId,
			String groupName) {
		this.client = client;
		this.callback = callback;
		this.groupId = groupId;
		this.groupName = groupName;
	}

	@Override
	public void run() {
		// A missing handler or a RemoteException becomes IPC_DISCONNECT on the callback.
		if (client.libHandler == null) {
			if (callback != null)
				callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
		} else
			try {
				client.libHandler.joinGroup(groupId, groupName, new JoinGroupCallbackStub(
						this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
	}
}
