/*
 * Runnable that reports an image send failure to a SendImageMessageCallback's onError. It passes
 * both the captured Message and the already-resolved ErrorCode.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

class SendImageErrorTask implements Runnable {
    final RongIMClient.SendImageMessageCallback callback;
    final Message message;
    final RongIMClient.ErrorCode errorCode;

    SendImageErrorTask(RongIMClient.SendImageMessageCallback sendImageMessageCallback, Message message, RongIMClient.ErrorCode errorCode) {
        this.callback = sendImageMessageCallback;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        this.callback.onError(this.message, this.errorCode);
    }
}
