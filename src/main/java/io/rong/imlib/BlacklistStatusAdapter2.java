/*
 * Turns a two-part native business acknowledgement into a blacklist status for an IResultCallback.
 */
package io.rong.imlib;

class BlacklistStatusAdapter2 implements NativeObject.BizAckListener {
    final NativeClient client;
    final NativeClient.IResultCallback callback;

    BlacklistStatusAdapter2(NativeClient nativeClient, NativeClient.IResultCallback iResultCallback) {
        client = nativeClient;
        callback = iResultCallback;
    }

    /**
     * A first status of 0 means the request succeeded, and the second value then picks the status:
     * 0 gives EXIT_BLACK_LIST and 101 gives NOT_EXIT_BLACK_LIST. A nonzero first status is
     * reported to onError as the code.
     */
    public void operationComplete(int i, int i1) {
        if (i == 0) {
            if (i1 == 0) {
                callback.onSuccess(NativeClient.BlacklistStatus.EXIT_BLACK_LIST);
            } else if (i1 == 101) {
                callback.onSuccess(NativeClient.BlacklistStatus.NOT_EXIT_BLACK_LIST);
            }
        } else {
            callback.onError(i);
        }
    }
}
