/*
 * Converts each incoming native message into a model Message with rendered content, then offers it
 * first to the client's receive interceptor and then to the registered listener.
 */
package io.rong.imlib;

import io.rong.common.RLog;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UnknownMessage;

class ReceiveMessageAdapter extends NativeObject.ReceiveMessageListener {
    final NativeClient client;

    final NativeClient.OnReceiveMessageListener listener;

    ReceiveMessageAdapter(NativeClient nativeClient, NativeClient.OnReceiveMessageListener onReceiveMessageListener) {
        client = nativeClient;
        listener = onReceiveMessageListener;
    }

    /**
     * The left count is passed unchanged to both the interceptor and the listener.
     */
    public void onReceived(NativeObject.Message nativeMessage, int left) {
        Message message = new Message(nativeMessage);
        message.setContent(NativeClient.renderMessageContent(nativeMessage.getObjectName(), nativeMessage.getContent(), message));
        // Messages whose content renders as UnknownMessage are logged as errors and reach neither
        // the interceptor nor the listener.
        if (message.getContent() instanceof UnknownMessage) {
            RLog.e(this, "setOnReceiveMessageListener", "onReceived: UnknownMessage!");
        } else {
            RLog.d(this, "setOnReceiveMessageListener", "onReceived: type = " + message.getObjectName());
            // The interceptor may consume the message before it reaches the listener
            boolean handled = client.receiveMessageInterceptor != null ? client.receiveMessageInterceptor.onReceived(message, left) : false;

            // With no interceptor, handled stays false, so the listener receives every message
            // that is not an UnknownMessage. A null listener simply drops the message.
            if (listener != null && !handled) {
                listener.onReceived(message, left);
            }
        }
    }
}
