/*
 * Handles a native connect acknowledgement by storing the returned user id in the static
 * connectionInfo on success and reporting the outcome to an IResultCallback.
 */
package io.rong.imlib;

class ConnectAckForwarder implements NativeObject.ConnectAckCallback {
    final NativeClient client;
    final NativeClient.IResultCallback callback;

    ConnectAckForwarder(NativeClient nativeClient, NativeClient.IResultCallback iResultCallback) {
        client = nativeClient;
        callback = iResultCallback;
    }

    public void operationComplete(int i, String str) {
        // The order on success is: save the user id, give it to the callback, then re-register the
        // current listener and pass it status 0. The callback therefore runs before the listener
        // hears of the connection.
        if (i == 0) {
            NativeClient.connectionInfo.userId = str;
            NativeClient.IResultCallback resultCallback = callback;
            if (resultCallback != null) {
                resultCallback.onSuccess(str);
            }
            NativeClient.setConnectionStatusListener(NativeClient.connectionStatusListener);
            if (NativeClient.connectionStatusListener != null) {
                NativeClient.connectionStatusListener.onChanged(i);
                return;
            }
            return;
        }
        // On failure connectionInfo is left as it is, and only the callback learns the error code.
        NativeClient.IResultCallback resultCallback = callback;
        if (resultCallback != null) {
            resultCallback.onError(i);
        }
    }
}
