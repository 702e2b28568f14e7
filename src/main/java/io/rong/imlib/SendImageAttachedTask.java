/*
 * Runnable that reports a captured Message to a SendImageMessageCallback's onAttached. The same
 * Message instance is passed, not a copy.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

class SendImageAttachedTask implements Runnable {
    final RongIMClient.SendImageMessageCallback callback;
    final Message message;

    SendImageAttachedTask(RongIMClient.SendImageMessageCallback sendImageMessageCallback, Message message) {
        this.callback = sendImageMessageCallback;
        this.message = message;
    }

    @Override
    public void run() {
        this.callback.onAttached(this.message);
    }
}
