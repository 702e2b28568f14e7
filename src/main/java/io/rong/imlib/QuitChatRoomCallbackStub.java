/*
 * Hands the remote quit-chat-room outcome to the task's optional OperationCallback, and passes
 * failure codes through as raw numbers.
 */
package io.rong.imlib;

import android.os.RemoteException;

class QuitChatRoomCallbackStub extends IOperationCallback.Stub {

	final QuitChatRoomTask task;

	QuitChatRoomCallbackStub(QuitChatRoomTask task) {
		this.task = task;
	}

	@Override
	public void onComplete() throws RemoteException {
		if (task.callback != null)
			task.callback.onCallback();
	}

	@Override
	public void onFailure(int erroCode) throws RemoteException {
		if (task.callback != null)
			task.callback.onFail(erroCode);
	}
}
