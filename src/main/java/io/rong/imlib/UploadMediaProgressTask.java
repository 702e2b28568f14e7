/*
 * Runnable that passes a captured Message and one upload progress value to an
 * UploadMediaCallback's onProgress. The value is fixed at construction.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

class UploadMediaProgressTask implements Runnable {
    final Message message;
    final RongIMClient.UploadMediaCallback callback;
    final int progress;

    UploadMediaProgressTask(RongIMClient.UploadMediaCallback uploadMediaCallback, Message message, int i) {
        this.callback = uploadMediaCallback;
        this.message = message;
        this.progress = i;
    }

    @Override
    public void run() {
        this.callback.onProgress(this.message, this.progress);
    }
}
