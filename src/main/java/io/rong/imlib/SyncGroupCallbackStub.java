/*
 * Relays the remote group sync outcome to the task's optional OperationCallback, and forwards
 * error codes unchanged.
 */
package io.rong.imlib;

import android.os.RemoteException;

class SyncGroupCallbackStub extends IOperationCallback.Stub {

	final SyncGroupTask task;

	SyncGroupCallbackStub(SyncGroupTask task) {
		this.task = task;
	}

	@Override
	public void onComplete() throws RemoteException {
		if (task.callback != null) {
			task.callback.onCallback();
		}
	}

	@Override
	public void onFailure(int erroCode) throws RemoteException {
		if (task.callback != null)
			task.callback.onFail(erroCode);
	}
}
