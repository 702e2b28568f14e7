/*
 * Leaves a group through the remote lib handler. A QuitGroupCallbackStub carries the result back
 * to the optional callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

class QuitGroupTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.OperationCallback callback;
	final String groupId;

	QuitGroupTask(RongIMClient client,
			RongIMClient.OperationCallback callback, String groupId) {
		this.client = client;
		this.callback = callback;
		this.groupId = groupId;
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
				client.libHandler.quitGroup(groupId, new QuitGroupCallbackStub(
						this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}
	}
}
