/*
 * Sends a list of groups to the remote lib handler for syncing. A SyncGroupCallbackStub carries
 * the outcome back to the optional callback.
 */
package io.rong.imlib;

import android.os.RemoteException;

import java.util.List;

class SyncGroupTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.OperationCallback callback;
	final List groups;

	SyncGroupTask(RongIMClient client, RongIMClient.OperationCallback callback,
			List groups) {
		this.client = client;
		this.callback = callback;
		this.groups = groups;
	}

	@Override
	public void run() {
		// A missing handler or a RemoteException is reported as IPC_DISCONNECT, and a null
		// callback hears nothing.
		if (client.libHandler == null) {
			if (callback != null)
				callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
		} else {
			try {
				client.libHandler.syncGroup(groups, new SyncGroupCallbackStub(
						this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}
	}

}
