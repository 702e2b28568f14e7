/*
 * Runnable that reports a media upload failure to an UploadMediaCallback's onError. It passes the
 * captured Message with the resolved ErrorCode.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

class UploadMediaErrorTask implements Runnable {
    final Message message;
    final RongIMClient.UploadMediaCallback callback;
    final RongIMClient.ErrorCode errorCode;

    UploadMediaErrorTask(RongIMClient.UploadMediaCallback uploadMediaCallback, Message message, RongIMClient.ErrorCode errorCode) {
        this.callback = uploadMediaCallback;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        this.callback.onError(this.message, this.errorCode);
    }
}
