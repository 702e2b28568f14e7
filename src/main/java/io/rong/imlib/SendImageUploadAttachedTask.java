/*
 * Runnable that calls onAttached on a SendImageMessageWithUploadListenerCallback with both the
 * captured Message and an uploadImageStatusListener. This lets the receiver report upload outcomes
 * back through that listener.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

class SendImageUploadAttachedTask implements Runnable {
    final Message message;
    final RongIMClient.SendImageMessageWithUploadListenerCallback callback;
    final RongIMClient.uploadImageStatusListener listener;

    SendImageUploadAttachedTask(RongIMClient.SendImageMessageWithUploadListenerCallback sendImageMessageWithUploadListenerCallback, Message message, RongIMClient.uploadImageStatusListener uploadimagestatuslistener) {
        this.callback = sendImageMessageWithUploadListenerCallback;
        this.message = message;
        this.listener = uploadimagestatuslistener;
    }

    @Override
    public void run() {
        this.callback.onAttached(this.message, this.listener);
    }
}
