/*
 * Completes a message send from the native publish acknowledgement by updating the captured
 * Message before reporting to an IResultSendMessageCallback.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

class SendMessageAck implements NativeObject.PublishAckListener {
    final NativeClient client;
    final NativeClient.IResultSendMessageCallback callback;
    final Message message;

    SendMessageAck(NativeClient nativeClient, NativeClient.IResultSendMessageCallback sendMessageCallback, Message rMessage) {
        client = nativeClient;
        callback = sendMessageCallback;
        message = rMessage;
    }

    public void operationComplete(int i, String uid, long l) {
        if (callback != null) {
            // On success the sent time and uid from the acknowledgement are written into the
            // Message before onSuccess, so the callback sees them. Failure reports the message id
            // together with the status code.
            if (i == 0) {
                message.setSentTime(l);
                message.setUId(uid);
                callback.onSuccess(message.getMessageId());
            } else {
                callback.onError(message.getMessageId(), i);
            }
        }
    }
}
