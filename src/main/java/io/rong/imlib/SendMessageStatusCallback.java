/*
 * SendMessageCallback that records the outcome of a send on the uploadImageStatusListener it was
 * built with. Success (the result cast to an Integer id) marks the listener's message SENT, and
 * errors mark it FAILED. Each outcome first sets the status on the in-memory Message, then stores
 * it through the listener's client with a null callback, and notifies the listener's callback only
 * if one is set.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

class SendMessageStatusCallback extends RongIMClient.SendMessageCallback {
    final RongIMClient.uploadImageStatusListener listener;

    SendMessageStatusCallback(RongIMClient.uploadImageStatusListener uploadimagestatuslistener) {
        this.listener = uploadimagestatuslistener;
    }

    @Override
    public void onSuccess(Object result) {
        deliverSent((Integer) result);
    }

    @Override
    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
        // The in-memory status is set before the stored status, so the Message passed to
        // deliverError already reads FAILED.
        this.listener.message.setSentStatus(Message.SentStatus.FAILED);
        this.listener.client.setMessageSentStatus(messageId.intValue(), Message.SentStatus.FAILED, null);
        if (this.listener.callback != null) {
            this.listener.callback.deliverError(this.listener.message, errorCode);
        }
    }

    public void deliverSent(Integer i) {
        // The listener's message is marked SENT in memory and then through the client under the id
        // reported by the send, before onSuccess is called with that message.
        this.listener.message.setSentStatus(Message.SentStatus.SENT);
        this.listener.client.setMessageSentStatus(i.intValue(), Message.SentStatus.SENT, null);
        if (this.listener.callback != null) {
            this.listener.callback.onSuccess(this.listener.message);
        }
    }
}
