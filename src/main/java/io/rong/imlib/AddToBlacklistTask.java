/*
 * Asks the remote lib handler to blacklist a user and sends the outcome to an optional
 * OperationCallback through an AddToBlacklistCallbackStub.
 */
package io.rong.imlib;

import android.os.RemoteException;

class AddToBlacklistTask implements Runnable {

	final RongIMClient client;
	final RongIMClient.OperationCallback callback;
	final String userId;

	AddToBlacklistTask(RongIMClient client,
			RongIMClient.OperationCallback callback, String userId) {
		this.client = client;
		this.callback = callback;
		this.userId = userId;
	}

	@Override
	public void run() {
		// With no handler bound, the failure is reported as IPC_DISCONNECT at once and no remote
		// call is made.
		if (client.libHandler == null) {
			if (callback != null) {
				callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		} else {
			try {
				client.libHandler.addToBlacklist(userId,
						new AddToBlacklistCallbackStub(this));
			} catch (RemoteException e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(RongIMClient.ErrorCode.IPC_DISCONNECT);
			}
		}
	}
}
