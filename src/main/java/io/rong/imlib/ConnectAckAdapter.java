/*
 * Handles the native connect acknowledgement by updating the static NativeClient connection state
 * and then notifying both the connection status listener and the caller's callback.
 */
package io.rong.imlib;

final class ConnectAckAdapter implements NativeObject.ConnectAckCallback {
    final NativeClient.IResultCallback callback;

    ConnectAckAdapter(NativeClient.IResultCallback iResultCallback) {
        callback = iResultCallback;
    }

    public void operationComplete(int i, String str) {
        // On success the current listener is re-registered and told status 0 first. The returned
        // user id is then saved in connectionInfo before the callback receives it, so code inside
        // the callback can already read the saved id.
        if (i == 0) {
            NativeClient.setConnectionStatusListener(NativeClient.connectionStatusListener);
            if (NativeClient.connectionStatusListener != null) {
                NativeClient.connectionStatusListener.onChanged(i);
            }
            NativeClient.connectionInfo.userId = str;
            NativeClient.IResultCallback iResultCallback = callback;
            if (iResultCallback != null) {
                iResultCallback.onSuccess(str);
                return;
            }
            return;
        }
        // On failure, fall back to the user id encoded in the stored token
        NativeClient.connectionInfo.userId = NativeClient.nativeObj.GetUserIdByToken(NativeClient.connectionInfo.token);
        NativeClient.IResultCallback iResultCallback2 = callback;
        if (iResultCallback2 != null) {
            iResultCallback2.onError(i);
        }
    }
}
