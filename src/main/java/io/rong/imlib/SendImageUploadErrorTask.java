/*
 * Runnable that reports a failure to a SendImageMessageWithUploadListenerCallback's onError. It
 * passes the captured Message and the resolved ErrorCode, so the receiver knows which message
 * failed.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

class SendImageUploadErrorTask implements Runnable {
    final Message message;
    final RongIMClient.SendImageMessageWithUploadListenerCallback callback;
    final RongIMClient.ErrorCode errorCode;

    SendImageUploadErrorTask(RongIMClient.SendImageMessageWithUploadListenerCallback sendImageMessageWithUploadListenerCallback, Message message, RongIMClient.ErrorCode errorCode) {
        this.callback = sendImageMessageWithUploadListenerCallback;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        this.callback.onError(this.message, this.errorCode);
    }
}
