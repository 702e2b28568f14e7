/*
 * Converts a native publish acknowledgement into onSuccess for status 0, or into onError carrying
 * the status.
 */
package io.rong.imlib;

class ReadAckAdapter implements NativeObject.PublishAckListener {
    final NativeClient client;
    final NativeClient.OperationCallback callback;

    ReadAckAdapter(NativeClient nativeClient, NativeClient.OperationCallback operationCallback) {
        client = nativeClient;
        callback = operationCallback;
    }

    /**
     * The callback is invoked without a null check, so it must be non-null. The string and long
     * arguments are ignored.
     */
    public void operationComplete(int i, String str, long l) {
        if (i == 0) {
            callback.onSuccess();
        } else {
            callback.onError(i);
        }
    }
}
