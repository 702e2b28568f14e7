/*
 * Turns a native publish acknowledgement into an OperationCallback result: status 0 calls
 * onSuccess and any other status goes to onError as the code.
 */
package io.rong.imlib;

class AddAckAdapter implements NativeObject.PublishAckListener {
    final NativeClient client;
    final NativeClient.OperationCallback callback;

    AddAckAdapter(NativeClient nativeClient, NativeClient.OperationCallback operationCallback) {
        client = nativeClient;
        callback = operationCallback;
    }

    /**
     * A null callback drops the result. The string and long arguments are ignored, so only the
     * status decides the outcome.
     */
    public void operationComplete(int i, String str, long j) {
        if (callback != null) {
            if (i == 0) {
                callback.onSuccess();
            } else {
                callback.onError(i);
            }
        }
    }
}
