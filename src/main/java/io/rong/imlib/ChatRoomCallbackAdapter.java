/*
 * Adapts a native result callback to an IResultCallback for chat room info. onSuccess casts the
 * result to ChatRoomInfo, wraps it in a RemoteModelWrap and calls onComplete right away on the
 * calling thread. onError forwards the numeric code to onFailure the same way.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.RemoteModelWrap;

class ChatRoomCallbackAdapter implements NativeClient.IResultCallback {
    final IResultCallback callback;
    final LibHandlerStub stub;

    ChatRoomCallbackAdapter(LibHandlerStub mainHandler, IResultCallback cb) {
        this.stub = mainHandler;
        this.callback = cb;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast fails with ClassCastException for any non-null result that is not a
        // ChatRoomInfo.
        deliverChatRoomInfo((ChatRoomInfo) result);
    }

    public void deliverChatRoomInfo(ChatRoomInfo result) {
        try {
            RemoteModelWrap wrap = new RemoteModelWrap(result);
            this.callback.onComplete(wrap);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int error) {
        try {
            this.callback.onFailure(error);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
