/*
 * Runnable that passes a captured Message and one progress value to a SendImageMessageCallback's
 * onProgress. The value is fixed at construction.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

class SendImageProgressTask implements Runnable {
    final RongIMClient.SendImageMessageCallback callback;
    final Message message;
    final int progress;

    SendImageProgressTask(RongIMClient.SendImageMessageCallback sendImageMessageCallback, Message message, int i) {
        this.callback = sendImageMessageCallback;
        this.message = message;
        this.progress = i;
    }

    @Override
    public void run() {
        this.callback.onProgress(this.message, this.progress);
    }
}
