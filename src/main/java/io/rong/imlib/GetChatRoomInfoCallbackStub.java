/*
 * Turns the remote chat room info reply into a ChatRoomInfo for the task's callback, stamping it
 * with the member order the task asked for.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.RemoteModelWrap;

class GetChatRoomInfoCallbackStub extends IResultCallback.Stub {

	final GetChatRoomInfoTask task;

	GetChatRoomInfoCallbackStub(GetChatRoomInfoTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(RemoteModelWrap result) throws RemoteException {
		ChatRoomInfo remoteModel = null;
		// A null reply is passed to the callback as null, without an order.
		if (result != null) {
			remoteModel = (ChatRoomInfo) result.getContent();
			remoteModel.setMemberOrder(task.memberOrder);
		}

		if (task.callback != null)
			task.callback.onCallback(remoteModel);
	}

	@Override
	public void onFailure(int erroCode) throws RemoteException {
		if (task.callback != null)
			task.callback.onFail(erroCode);
	}
}
