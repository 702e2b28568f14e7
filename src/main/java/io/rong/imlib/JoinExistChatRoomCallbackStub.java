/*
 * Forwards the outcome of the remote join of an existing chat room to the task's optional
 * OperationCallback, passing error codes on as raw numbers.
 */
package io.rong.imlib;

import android.os.RemoteException;

class JoinExistChatRoomCallbackStub extends IOperationCallback.Stub {

	final JoinExistChatRoomTask task;

	JoinExistChatRoomCallbackStub(JoinExistChatRoomTask task) {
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
