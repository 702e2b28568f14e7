/*
 * Runnable that passes a boxed message id and an already-resolved ErrorCode to a
 * SendMessageCallback's onError. The Integer is passed as stored, without unboxing.
 */
package io.rong.imlib;

class SendMessageErrorTask implements Runnable {
    final RongIMClient.SendMessageCallback callback;
    final Integer messageId;
    final RongIMClient.ErrorCode errorCode;

    SendMessageErrorTask(RongIMClient.SendMessageCallback sendMessageCallback, Integer num, RongIMClient.ErrorCode errorCode) {
        this.callback = sendMessageCallback;
        this.messageId = num;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        this.callback.onError(this.messageId, this.errorCode);
    }
}
