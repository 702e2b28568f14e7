/*
 * Reports a native publish acknowledgement to an OperationCallback: status 0 is success and any
 * other status is an error with that code.
 */
package io.rong.imlib;

class QuitAckAdapter implements NativeObject.PublishAckListener {
    final NativeClient client;
    final NativeClient.OperationCallback callback;

    QuitAckAdapter(NativeClient nativeClient, NativeClient.OperationCallback operationCallback) {
        client = nativeClient;
        callback = operationCallback;
    }

    public void operationComplete(int i, String str, long j) {
        // Each branch guards against a null callback separately, and the string and long arguments
        // are discarded.
        if (i == 0) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onError(i);
        }
    }
}
