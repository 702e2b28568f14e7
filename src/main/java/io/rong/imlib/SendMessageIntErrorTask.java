/*
 * Runnable that converts a stored int code with ErrorCode.valueOf at run time. It then passes the
 * boxed message id and the result to a SendMessageCallback's onError.
 */
package io.rong.imlib;

class SendMessageIntErrorTask implements Runnable {
    final RongIMClient.SendMessageCallback callback;
    final Integer messageId;
    final int errorCode;

    SendMessageIntErrorTask(RongIMClient.SendMessageCallback sendMessageCallback, Integer num, int i) {
        this.callback = sendMessageCallback;
        this.messageId = num;
        this.errorCode = i;
    }

    @Override
    public void run() {
        this.callback.onError(this.messageId, RongIMClient.ErrorCode.valueOf(this.errorCode));
    }
}
