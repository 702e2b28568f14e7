/*
 * Passes native progress updates, errors and the final completion string to an
 * IResultProgressCallback, doing nothing when no callback was given.
 */
package io.rong.imlib;

class ProgressForwarder implements NativeObject.ProgressCallback {
    final NativeClient client;
    final NativeClient.IResultProgressCallback callback;

    ProgressForwarder(NativeClient nativeClient, NativeClient.IResultProgressCallback iResultProgressCallback) {
        client = nativeClient;
        callback = iResultProgressCallback;
    }

    public void OnProgress(int i) {
        if (callback != null) {
            callback.onProgress(i);
        }
    }

    /**
     * Only the numeric code is forwarded; the accompanying string is not.
     */
    public void OnError(int i, String str) {
        if (callback != null) {
            callback.onError(i);
        }
    }

    /**
     * The string given on completion becomes the success result, unchanged.
     */
    public void OnComplete(String str) {
        if (callback != null) {
            callback.onSuccess(str);
        }
    }
}
