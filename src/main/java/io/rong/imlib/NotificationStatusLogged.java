/*
 * Maps a native business acknowledgement to a conversation notification status value for an
 * IResultCallback and writes a debug log line before any failure is reported.
 */
package io.rong.imlib;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;

class NotificationStatusLogged implements NativeObject.BizAckListener {
    final NativeClient client;
    final NativeClient.IResultCallback callback;

    NotificationStatusLogged(NativeClient nativeClient, NativeClient.IResultCallback iResultCallback) {
        client = nativeClient;
        callback = iResultCallback;
    }

    public void operationComplete(int i, int i1) {
        // With a null callback nothing happens, and no log line is written either. On success a
        // second value of 100 gives the DO_NOT_DISTURB value and any other value, for example 1,
        // gives NOTIFY.
        if (callback != null) {
            if (i == 0) {
                callback.onSuccess(i1 == 100 ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.getValue() : Conversation.ConversationNotificationStatus.NOTIFY.getValue());
            } else {
                RLog.d(this, "setConversationNotificationStatus", "operationComplete: opStatus = " + i);
                // The failure reports the operation status that is logged
                // above.
                callback.onError(i);
            }
        }
    }
}
