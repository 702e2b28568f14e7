/*
 * Asks the remote lib handler to take a user off the blacklist, with a
 * RemoveFromBlacklistCallbackStub routing the outcome to the optional OperationCallback.
 */
package io.rong.imlib;

import android.os.RemoteException;

class RemoveFromBlacklistTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.OperationCallback callback;
	final String userId;

	RemoveFromBlacklistTask(RongIMClient client,
			RongIMClient.OperationCallback callback, String userId) {
		this.client = client;
		this.callback = callback;
		this.userId = userId;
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
				client.libHandler.removeFromBlacklist(userId,
						new RemoveFromBlacklistCallbackStub(this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}

	}

}
