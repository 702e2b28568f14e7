/*
 * Converts a batch of native history messages into model Message objects and returns them as one
 * list through an IResultCallback, or passes on the native error code.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

class HistoryMessageAdapter implements NativeObject.HistoryMessageListener {
    final NativeClient client;
    final NativeClient.IResultCallback callback;

    HistoryMessageAdapter(NativeClient nativeClient, NativeClient.IResultCallback iResultCallback) {
        client = nativeClient;
        callback = iResultCallback;
    }

    /**
     * The content of each message is rebuilt from its object name and raw content by
     * NativeClient.renderMessageContent. A null or empty array still produces an empty list, never
     * null, and order is kept.
     */
    public void onReceived(NativeObject.Message[] messages) {
        List<Message> list = new ArrayList<>();
        if (messages != null && messages.length > 0) {
            for (NativeObject.Message m : messages) {
                Message message = new Message(m);
                message.setContent(NativeClient.renderMessageContent(m.getObjectName(), m.getContent(), message));
                list.add(message);
            }
        }
        callback.onSuccess(list);
    }

    public void onError(int i) {
        callback.onError(i);
    }
}
