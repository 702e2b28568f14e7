/*
 * Reports the native publish acknowledgement for a sent message to an IResultCallback.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

class MessageSendAck implements NativeObject.PublishAckListener {
    final NativeClient client;
    final NativeClient.IResultCallback callback;
    final Message message;

    MessageSendAck(NativeClient nativeClient, NativeClient.IResultCallback iResultCallback, Message rMessage) {
        client = nativeClient;
        callback = iResultCallback;
        message = rMessage;
    }

    /**
     * Success passes the id of the captured Message, and the acknowledgement's string and long are
     * ignored. Failure passes the status code. A null callback drops both outcomes.
     */
    public void operationComplete(int i, String str, long j) {
        if (callback != null) {
            if (i == 0) {
                callback.onSuccess(message.getMessageId());
            } else {
                callback.onError(i);
            }
        }
    }
}
