/*
 * Maps a native business acknowledgement to a conversation notification status value for an
 * IResultCallback.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

class NotificationStatusAck implements NativeObject.BizAckListener {
    final NativeClient client;
    final NativeClient.IResultCallback callback;

    NotificationStatusAck(NativeClient nativeClient, NativeClient.IResultCallback iResultCallback) {
        client = nativeClient;
        callback = iResultCallback;
    }

    /**
     * When the first status is 0, a second value of 100 gives the DO_NOT_DISTURB value and any
     * other value, such as 0, gives NOTIFY. A nonzero first status is passed on as the error, and
     * a null callback drops everything.
     */
    public void operationComplete(int i, int i1) {
        if (callback != null) {
            if (i == 0) {
                callback.onSuccess(i1 == 100 ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.getValue() : Conversation.ConversationNotificationStatus.NOTIFY.getValue());
            } else {
                callback.onError(i);
            }
        }
    }
}
