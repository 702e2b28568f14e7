/*
 * Delivers a list of messages or an error code from NativeClient to a remote IResultCallback and
 * wraps non-empty lists for transport. The callback is called directly on the current thread,
 * without posting to the stub's handler.
 */
package io.rong.imlib;

import android.os.RemoteException;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.RemoteModelWrap;
import io.rong.imlib.model.RongListWrap;

import java.util.List;

class ListResultForwarder implements NativeClient.IResultCallback {
    final LibHandlerStub stub;

    final IResultCallback callback;

    ListResultForwarder(LibHandlerStub libHandlerStub, IResultCallback iResultCallback) {
        stub = libHandlerStub;
        callback = iResultCallback;
    }

    public void onSuccess(Object obj) {
        deliverList((List<Message>) obj);
    }

    /**
     * A RemoteException from the remote side is printed and swallowed, so it never reaches the
     * native caller.
     */
    public void onError(int i) {
        IResultCallback iResultCallback = callback;
        if (iResultCallback != null) {
            try {
                iResultCallback.onFailure(i);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void deliverList(List<Message> list) {
        try {
            IResultCallback iResultCallback = callback;
            if (iResultCallback != null) {
                // Null and empty lists both arrive as onComplete(null). A list of two messages,
                // for example, is sent as a RemoteModelWrap around a RongListWrap of Message.
                if (list == null || list.size() == 0) {
                    callback.onComplete(null);
                } else {
                    callback.onComplete(new RemoteModelWrap(RongListWrap.obtain(list, Message.class)));
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
