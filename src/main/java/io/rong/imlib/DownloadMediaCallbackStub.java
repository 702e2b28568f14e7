/*
 * Forwards the remote download events of a DownloadMediaTask to its optional callback: the local
 * path on completion, progress values as they arrive, and failures.
 */
package io.rong.imlib;

import android.os.RemoteException;

class DownloadMediaCallbackStub extends IDownloadMediaCallback.Stub {

	final DownloadMediaTask task;

	DownloadMediaCallbackStub(DownloadMediaTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(String path) throws RemoteException {
		if (task.callback != null)
			task.callback.onCallback(path);
	}

	@Override
	public void onFailure(int errorCode) throws RemoteException {
		// The int error code is turned into an ErrorCode with ErrorCode.valueOf.
		if (task.callback != null)
			task.callback.onFail(RongIMClient.ErrorCode
					.valueOf(errorCode));
	}

	@Override
	public void onProgress(int progress) throws RemoteException {
		if (task.callback != null)
			task.callback.onProgressCallback(progress);
	}
}
