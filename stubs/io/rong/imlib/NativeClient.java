/*
 * Stand-in for the IM SDK's io.rong.imlib.NativeClient (SDK not served by any Maven registry); not the
 * real library. Own code written from the first commit's callers: the layer between the service-side
 * handler (LibHandlerStub) and the bottom (NativeObject). It owns the static connection state the
 * first commit's adapters read (connectionStatusListener, connectionInfo, nativeObj), turns message
 * bytes into content (renderMessageContent) and hands each job to NativeObject through the first
 * commit's adapters: ConnectAckAdapter on connect (ConnectAckForwarder on a reconnect), SendMessageAck
 * on send, HistoryMessageAdapter for history, ReceiveMessageAdapter for arriving messages,
 * ExceptionLogger for a lost connection.
 */
package io.rong.imlib;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.TextMessage;

public class NativeClient {

    /** Status code sent to the connection status listener on disconnect. */
    static final int STATUS_DISCONNECTED = 33006;

    /** The token of the current connection and the user it belongs to. */
    static final class ConnectionInfo {
        volatile String userId;
        volatile String token;
    }

    /** Outcome of an operation without a value. */
    public interface OperationCallback {
        void onSuccess();

        void onError(int errorCode);
    }

    /** Outcome of an operation with a value. */
    public interface IResultCallback {
        void onSuccess(Object result);

        void onError(int errorCode);
    }

    /** Outcome with progress (uploads, downloads). */
    public interface IResultProgressCallback extends IResultCallback {
        void onProgress(int progress);
    }

    /** Outcome of sending a message: its id on success, its id and the code on failure. */
    public interface IResultSendMessageCallback {
        void onSuccess(Object messageId);

        void onError(Object messageId, int errorCode);
    }

    /** Hears status codes of the connection. */
    public interface ICodeListener {
        void onChanged(int code);
    }

    public interface GetNotificationQuietHoursCallback {
        void onSuccess(String startTime, int spanMinutes);

        void onError(int errorCode);
    }

    public interface RealTimeLocationListener {
        void onStatusChange(RealTimeLocationConstant.RealTimeLocationStatus status);

        void onReceiveLocation(double latitude, double longitude, String userId);

        void onParticipantsJoin(String userId);

        void onParticipantsQuit(String userId);

        void onError(RealTimeLocationConstant.RealTimeLocationErrorCode errorCode);
    }

    /** Hears each arriving message. */
    public interface OnReceiveMessageListener {
        void onReceived(Message message, int left);
    }

    /** Sees an arriving message first; returning true keeps it from the listener. */
    public interface ReceiveMessageInterceptor {
        boolean onReceived(Message message, int left);
    }

    public enum BlacklistStatus {
        EXIT_BLACK_LIST(0), NOT_EXIT_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    static volatile ICodeListener connectionStatusListener;
    static final ConnectionInfo connectionInfo = new ConnectionInfo();
    static final NativeObject nativeObj = new NativeObject();

    private static final NativeClient INSTANCE = new NativeClient();

    volatile ReceiveMessageInterceptor receiveMessageInterceptor;

    private NativeClient() {
    }

    static NativeClient getInstance() {
        return INSTANCE;
    }

    /** Keeps listener and lets the bottom report a lost connection to it (through ExceptionLogger). */
    static void setConnectionStatusListener(ICodeListener listener) {
        connectionStatusListener = listener;
        nativeObj.SetExceptionListener(new ExceptionLogger());
    }

    /** The content of a message from its type name and bytes; UnknownMessage for a type it can't read. */
    static MessageContent renderMessageContent(String objectName, byte[] content, Message message) {
        if (message != null) {
            message.setObjectName(objectName);
        }
        if (TextMessage.OBJECT_NAME.equals(objectName)) {
            return new TextMessage(content);
        }
        return new UnknownMessage(content);
    }

    /** The type name a content travels under. */
    static String objectNameOf(MessageContent content) {
        return content instanceof TextMessage ? TextMessage.OBJECT_NAME : "RC:Unknown";
    }

    /**
     * Connects with token. A connect with the token of a user that is still known (after
     * disconnect(true)) is a reconnect and goes through ConnectAckForwarder, a first connect through
     * ConnectAckAdapter.
     */
    void connect(String token, IResultCallback callback) {
        boolean reconnect = token != null && token.equals(connectionInfo.token) && connectionInfo.userId != null;
        connectionInfo.token = token;
        if (reconnect) {
            nativeObj.Connect(token, new ConnectAckForwarder(this, callback));
        } else {
            nativeObj.Connect(token, new ConnectAckAdapter(callback));
        }
    }

    void disconnect(boolean keepUser) {
        nativeObj.Disconnect(keepUser);
        if (!keepUser) {
            connectionInfo.token = null;
            connectionInfo.userId = null;
        }
        ICodeListener listener = connectionStatusListener;
        if (listener != null) {
            listener.onChanged(STATUS_DISCONNECTED);
        }
    }

    void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        nativeObj.SetMessageListener(new ReceiveMessageAdapter(this, listener));
    }

    void setReceiveMessageInterceptor(ReceiveMessageInterceptor interceptor) {
        receiveMessageInterceptor = interceptor;
    }

    /**
     * Gives message a local id, marks it as sending from the current user and sends it; callback
     * hears the id (SendMessageAck also sets the uid and sent time on the message).
     */
    void sendMessage(Message message, IResultSendMessageCallback callback) {
        MessageContent content = message.getContent();
        byte[] bytes = content == null ? new byte[0] : content.encode();
        message.setObjectName(objectNameOf(content));
        message.setMessageId(nativeObj.SaveMessage());
        message.setSenderUserId(connectionInfo.userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        nativeObj.SendMessage(message.getMessageId(), message.getConversationType().getValue(),
                message.getTargetId(), message.getObjectName(), bytes, new SendMessageAck(this, callback, message));
    }

    /** Up to count messages older than oldestMessageId (-1: the newest), newest first, to callback. */
    void getHistoryMessages(Conversation conversation, int oldestMessageId, int count, IResultCallback callback) {
        nativeObj.GetHistoryMessages(conversation.getConversationType().getValue(), conversation.getTargetId(),
                oldestMessageId, count, new HistoryMessageAdapter(this, callback));
    }

    /** The conversations of the given types, newest first; null when they can't be fetched. */
    List<Conversation> getConversationList(int[] types) {
        NativeObject.Conversation[] items = nativeObj.GetConversationList(types);
        if (items == null) {
            return null;
        }
        List<Conversation> list = new ArrayList<>();
        for (NativeObject.Conversation item : items) {
            Conversation c = Conversation.obtain(Conversation.ConversationType.setValue(item.getConversationType()),
                    item.getTargetId(), item.getTitle());
            c.setUnreadMessageCount(item.getUnreadCount());
            c.setDraft(item.getDraft());
            NativeObject.Message latest = item.getLatest();
            if (latest != null) {
                Message message = new Message(latest);
                c.setLatestMessage(renderMessageContent(latest.getObjectName(), latest.getContent(), message));
                c.setLatestMessageId(latest.getMessageId());
                c.setObjectName(latest.getObjectName());
                c.setSenderUserId(latest.getSenderUserId());
                c.setSentTime(latest.getSentTime());
                c.setReceivedTime(latest.getReceivedTime());
            }
            list.add(c);
        }
        return list;
    }

    boolean clearUnread(Conversation conversation) {
        return nativeObj.ClearUnread(conversation.getConversationType().getValue(), conversation.getTargetId());
    }

    boolean saveTextMessageDraft(Conversation conversation, String text) {
        return nativeObj.SetTextMessageDraft(conversation.getConversationType().getValue(),
                conversation.getTargetId(), text);
    }

    String getTextMessageDraft(Conversation conversation) {
        return nativeObj.GetTextMessageDraft(conversation.getConversationType().getValue(), conversation.getTargetId());
    }

    boolean clearTextMessageDraft(Conversation conversation) {
        return nativeObj.ClearTextMessageDraft(conversation.getConversationType().getValue(),
                conversation.getTargetId());
    }
}
