/*
 * Stand-in for the IM SDK's client class io.rong.imlib.RongIMClient (SDK not served by any Maven
 * registry); not the real library. Own code written from the app's and the first commit's callers.
 * It runs in the app's process: libHandler and remoteService are one plain LibHandlerStub (no Binder),
 * and each call is a task of the first commit (GetOlderMessagesTask, GetConversationListByTypeTask,
 * ClearUnreadStatusTask, the draft and status tasks, ...) run on the client's worker thread; the
 * asynchronous calls answer on the main thread, the blocking ones wait for a SyncCallback of the first
 * commit. connect signs in at the stand-in server with the token it issued (see NativeObject).
 * The nested callback and error types are the ones the app and the first commit's io.rong pieces name.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    /** The one client. */
    static final RongIMClient instance = new RongIMClient();

    /** How long a blocking call waits for its answer. */
    private static final long SYNC_WAIT_SECONDS = 20;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The IM service's handler, null before init (tasks then fail with IPC_DISCONNECT). */
    volatile IHandler libHandler;
    /** The same handler, under the name the message and conversation tasks use. */
    volatile IHandler remoteService;

    /** Token of the last connect, null after logout. */
    private String token;
    /** User id the server gave for the token, null until a connect succeeds and after logout. */
    String currentUserId;
    private boolean connected;
    /** Whether arriving messages are handed to the listeners: from connect to disconnect or logout. */
    private boolean receiving;
    /** Bumped by every connect, disconnect and logout, so that a late answer can tell it is stale. */
    private int generation;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RongIMClient-worker");
        t.setDaemon(true);
        return t;
    });
    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /**
     * Sets up the IM service for the application of context. Calling it again is harmless.
     */
    public static void init(Context context) {
        instance.ensureHandler(context == null ? null : context.getApplicationContext());
    }

    private synchronized void ensureHandler(Context context) {
        if (libHandler != null) {
            return;
        }
        LibHandlerStub stub = new LibHandlerStub(context);
        try {
            stub.setOnReceiveMessageListener(new ReceivedMessageDispatcher());
            stub.setConnectionStatusListener(new ConnectionStatusWatcher());
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        libHandler = stub;
        remoteService = stub;
    }

    /**
     * Connects with token on a background thread; callback hears the outcome on the main thread:
     * onSuccess(user id) for an accepted token, onTokenIncorrect() when the server refuses it,
     * onError otherwise. A connect that a later connect, disconnect or logout overtook ends in
     * onError(IPC_DISCONNECT).
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        instance.ensureHandler(null);
        int ticket;
        synchronized (instance) {
            instance.generation++;
            instance.connected = false;
            instance.receiving = true;
            instance.token = token;
            ticket = instance.generation;
        }
        instance.worker.execute(instance.new ConnectTask(token, ticket, callback));
        return instance;
    }

    /**
     * Closes the connection (no more messages arrive); the user stays known, so a later connect with
     * the same token works.
     */
    public void disconnect() {
        synchronized (this) {
            generation++;
            connected = false;
            receiving = false;
        }
        // Run at once (it only stops the bottom layer), so that nothing arrives after this returns.
        new DisconnectTask(true).run();
    }

    /**
     * Closes the connection and forgets the user and token.
     */
    public void logout() {
        synchronized (this) {
            generation++;
            connected = false;
            receiving = false;
            token = null;
            currentUserId = null;
        }
        new DisconnectTask(false).run();
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    /** The connected user's id, null before a connect succeeded and after logout. */
    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /** Adds a listener for arriving messages; it hears them on the main thread. */
    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) {
            receiveListeners.add(listener);
        }
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.remove(listener);
    }

    /**
     * Sends content to targetId and returns the message at once (status SENDING, its id set on the
     * worker thread); callback hears the message id on the main thread, when the server took it
     * (status SENT) or refused it (status FAILED).
     */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                               SendMessageCallback<Integer> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(getCurrentUserId());
        message.setSentTime(System.currentTimeMillis());
        worker.execute(new SendTask(message, callback));
        return message;
    }

    /**
     * Up to count messages of the conversation older than the message oldestMessageId (-1: the
     * newest), newest first; null in the callback when they can't be fetched.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        worker.execute(new GetOlderMessagesTask(this, type, targetId, callback, count, oldestMessageId));
    }

    /** Like getHistoryMessages, answered through the handler's asynchronous path. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                         int count, ResultCallback<List<Message>> callback) {
        Conversation conversation = Conversation.obtain(type, targetId, null);
        worker.execute(new GetRemoteHistoryRunnable(this, callback, conversation, oldestMessageId, count));
    }

    /** The conversations of the given types, newest first, with unread count, latest message and draft. */
    public void getConversationList(ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        worker.execute(new GetConversationListByTypeTask(this, callback, types));
    }

    /** Blocking form of getConversationList; null when they can't be fetched. Not on the worker thread. */
    @SuppressWarnings("unchecked")
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        ResultCallback.Result<List<Conversation>> result = new ResultCallback.Result<>();
        CountDownLatch latch = new CountDownLatch(1);
        worker.execute(new GetConversationListByTypeTask(this, new ConversationListCallback(this, result, latch),
                types));
        await(latch);
        return result.t;
    }

    /** Marks the conversation's messages as read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        worker.execute(new ClearUnreadStatusTask(this, type, targetId, callback));
    }

    /** Blocking form of clearMessagesUnreadStatus. */
    @SuppressWarnings("unchecked")
    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        ResultCallback.Result<Boolean> result = new ResultCallback.Result<>();
        result.t = false;
        CountDownLatch latch = new CountDownLatch(1);
        worker.execute(new ClearUnreadStatusTask(this, type, targetId,
                new ClearUnreadStatusCallback(this, result, latch)));
        await(latch);
        return Boolean.TRUE.equals(result.t);
    }

    /** Keeps text as the conversation's draft (an empty text removes it). */
    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content,
                                     ResultCallback<Boolean> callback) {
        worker.execute(new SaveTextMessageDraftTask(this, callback, Conversation.obtain(type, targetId, null),
                content));
    }

    /** Blocking form of saveTextMessageDraft. */
    @SuppressWarnings("unchecked")
    public boolean saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content) {
        ResultCallback.Result<Boolean> result = new ResultCallback.Result<>();
        result.t = false;
        CountDownLatch latch = new CountDownLatch(1);
        worker.execute(new SaveTextMessageDraftTask(this, new SaveTextMessageDraftCallback(this, result, latch),
                Conversation.obtain(type, targetId, null), content));
        await(latch);
        return Boolean.TRUE.equals(result.t);
    }

    /** The conversation's draft, null when it has none. */
    public void getTextMessageDraft(Conversation.ConversationType type, String targetId,
                                    ResultCallback<String> callback) {
        worker.execute(new GetTextMessageDraftTask(this, callback, Conversation.obtain(type, targetId, null)));
    }

    /** Blocking form of getTextMessageDraft. */
    @SuppressWarnings("unchecked")
    public String getTextMessageDraft(Conversation.ConversationType type, String targetId) {
        ResultCallback.Result<String> result = new ResultCallback.Result<>();
        CountDownLatch latch = new CountDownLatch(1);
        worker.execute(new GetTextMessageDraftTask(this, new StringResultCallback(this, result, latch),
                Conversation.obtain(type, targetId, null)));
        await(latch);
        return result.t;
    }

    public void clearTextMessageDraft(Conversation.ConversationType type, String targetId,
                                      ResultCallback<Boolean> callback) {
        worker.execute(new ClearTextMessageDraftTask(this, callback, Conversation.obtain(type, targetId, null)));
    }

    /** Blocking form of clearTextMessageDraft. */
    @SuppressWarnings("unchecked")
    public boolean clearTextMessageDraft(Conversation.ConversationType type, String targetId) {
        ResultCallback.Result<Boolean> result = new ResultCallback.Result<>();
        result.t = false;
        CountDownLatch latch = new CountDownLatch(1);
        worker.execute(new ClearTextMessageDraftTask(this, new ClearTextMessageDraftCallback(this, result, latch),
                Conversation.obtain(type, targetId, null)));
        await(latch);
        return Boolean.TRUE.equals(result.t);
    }

    /** Records a message's send status in the local store. */
    public void setMessageSentStatus(int messageId, Message.SentStatus status, ResultCallback<Boolean> callback) {
        worker.execute(new SetSentStatusTask(this, callback, messageId, status));
    }

    /** Records a received message's read flags in the local store. */
    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status,
                                         ResultCallback<Boolean> callback) {
        worker.execute(new SetReceivedStatusTask(this, callback, messageId, status));
    }

    /** Server time minus local time in ms, as last measured (0 before a connect). */
    public long getDeltaTime() {
        long[] result = new long[1];
        CountDownLatch latch = new CountDownLatch(1);
        worker.execute(new GetDeltaTimeTask(this, result, latch));
        await(latch);
        return result[0];
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await(SYNC_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Records a finished connect when no later call overtook it.
     *
     * @return whether the result is current
     */
    private synchronized boolean connectFinished(int ticket, String userId) {
        if (ticket != generation) {
            return false;
        }
        if (userId != null) {
            connected = true;
            currentUserId = userId;
        }
        return true;
    }

    private synchronized boolean isReceiving() {
        return receiving;
    }

    private synchronized void connectionLost() {
        connected = false;
    }

    /** Runs connect on the worker thread through the handler. */
    private final class ConnectTask implements Runnable {
        private final String token;
        private final int ticket;
        private final ConnectCallback callback;

        ConnectTask(String token, int ticket, ConnectCallback callback) {
            this.token = token;
            this.ticket = ticket;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                libHandler.connect(token, new ConnectOutcome(ticket, callback));
            } catch (RemoteException e) {
                MAIN.post(new ConnectResult(callback, null, ErrorCode.IPC_DISCONNECT));
            }
        }
    }

    /** Hears the handler's connect outcome and reports it to the app on the main thread. */
    private final class ConnectOutcome implements IStringCallback {
        private final int ticket;
        private final ConnectCallback callback;

        ConnectOutcome(int ticket, ConnectCallback callback) {
            this.ticket = ticket;
            this.callback = callback;
        }

        @Override
        public void onComplete(String userId) {
            if (userId == null || userId.isEmpty()) {
                onFailure(ErrorCode.UNKNOWN.getValue());
            } else if (!connectFinished(ticket, userId)) {
                MAIN.post(new ConnectResult(callback, null, ErrorCode.IPC_DISCONNECT));
            } else {
                MAIN.post(new ConnectResult(callback, userId, null));
            }
        }

        @Override
        public void onFailure(int errorCode) {
            boolean current = connectFinished(ticket, null);
            ErrorCode code = current ? ErrorCode.valueOf(errorCode) : ErrorCode.IPC_DISCONNECT;
            MAIN.post(new ConnectResult(callback, null, code));
        }
    }

    /** Delivers one connect outcome on the main thread: a user id, or an error code. */
    private static final class ConnectResult implements Runnable {
        private final ConnectCallback callback;
        private final String userId;
        private final ErrorCode error;

        ConnectResult(ConnectCallback callback, String userId, ErrorCode error) {
            this.callback = callback;
            this.userId = userId;
            this.error = error;
        }

        @Override
        public void run() {
            if (callback == null) {
                return;
            }
            if (error == ErrorCode.RC_CONN_TOKEN_INCORRECT) {
                callback.onTokenIncorrect();
            } else if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess(userId);
            }
        }
    }

    private final class DisconnectTask implements Runnable {
        private final boolean keepUser;

        DisconnectTask(boolean keepUser) {
            this.keepUser = keepUser;
        }

        @Override
        public void run() {
            IHandler handler = libHandler;
            if (handler == null) {
                return;
            }
            try {
                handler.disconnect(keepUser);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends one message through the handler; the outcome reaches the app on the main thread. */
    private final class SendTask implements Runnable {
        private final Message message;
        private final SendMessageCallback<Integer> callback;

        SendTask(Message message, SendMessageCallback<Integer> callback) {
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void run() {
            IHandler handler = libHandler;
            try {
                if (handler == null) {
                    throw new RemoteException("no handler");
                }
                handler.sendMessage(message, new ILongSendMessageCallback() {
                    @Override
                    public void onComplete(long messageId) {
                        message.setSentStatus(Message.SentStatus.SENT);
                        if (callback != null) {
                            MAIN.post(new SendSuccessTask(callback, (int) messageId));
                        }
                    }

                    @Override
                    public void onFailure(long messageId, int errorCode) {
                        message.setSentStatus(Message.SentStatus.FAILED);
                        if (callback != null) {
                            MAIN.post(new SendMessageIntErrorTask(callback, (int) messageId, errorCode));
                        }
                    }
                });
            } catch (RemoteException e) {
                message.setSentStatus(Message.SentStatus.FAILED);
                if (callback != null) {
                    MAIN.post(new SendMessageErrorTask(callback, message.getMessageId(), ErrorCode.IPC_DISCONNECT));
                }
            }
        }
    }

    private static final class SendSuccessTask implements Runnable {
        private final SendMessageCallback<Integer> callback;
        private final int messageId;

        SendSuccessTask(SendMessageCallback<Integer> callback, int messageId) {
            this.callback = callback;
            this.messageId = messageId;
        }

        @Override
        public void run() {
            callback.onSuccess(messageId);
        }
    }

    /** Hears messages from the handler and hands them to the app's listeners on the main thread. */
    private final class ReceivedMessageDispatcher implements io.rong.imlib.OnReceiveMessageListener {
        @Override
        public void onReceived(final Message message, final int left) {
            if (!isReceiving()) {
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (!isReceiving()) {
                        return;
                    }
                    for (OnReceiveMessageListener listener : receiveListeners) {
                        listener.onReceived(message, left);
                    }
                }
            });
        }
    }

    /** Notes a lost connection (any status code but 0). */
    private final class ConnectionStatusWatcher implements IConnectionStatusListener {
        @Override
        public void onChanged(int status) {
            if (status != 0) {
                connectionLost();
            }
        }
    }

    /**
     * Hears arriving messages on the main thread; left is how many of the same batch follow.
     */
    public interface OnReceiveMessageListener {
        void onReceived(Message message, int left);
    }

    /**
     * Outcome of an asynchronous call, heard on the main thread.
     */
    public abstract static class ResultCallback<T> {

        /** A holder the blocking calls fill. */
        public static class Result<T> {
            public T t;
        }

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);

        /** Delivers a value on the main thread. */
        void onCallback(T t) {
            MAIN.post(new SuccessTask(this, t));
        }

        /** Delivers an error on the main thread. */
        void onFail(ErrorCode errorCode) {
            MAIN.post(new ErrorTask(this, errorCode));
        }

        /** Delivers an error by its numeric code on the main thread. */
        void onFail(int errorCode) {
            MAIN.post(new ErrorCodeTask(this, errorCode));
        }
    }

    /**
     * A callback of the blocking calls: hears the outcome on the thread that produced it.
     */
    public abstract static class SyncCallback<T> extends ResultCallback<T> {
        @Override
        void onCallback(T t) {
            onSuccess(t);
        }

        @Override
        void onFail(ErrorCode errorCode) {
            onError(errorCode);
        }

        @Override
        void onFail(int errorCode) {
            onError(ErrorCode.valueOf(errorCode));
        }
    }

    /**
     * Outcome of an operation without a value, heard on the main thread.
     */
    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);

        void onCallback() {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess();
                }
            });
        }

        void onFail(final ErrorCode errorCode) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onError(errorCode);
                }
            });
        }

        void onFail(int errorCode) {
            onFail(ErrorCode.valueOf(errorCode));
        }
    }

    /**
     * Outcome of connect, heard on the main thread.
     */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        /** Connected as userId. */
        @Override
        public abstract void onSuccess(String userId);

        /** Not connected, for the given reason. */
        @Override
        public abstract void onError(ErrorCode errorCode);

        /** The server refused the token: a new one must be fetched. */
        public abstract void onTokenIncorrect();
    }

    /**
     * Progress and outcome (the local path) of a media download (downloads are not part of this
     * replacement: they fail).
     */
    public abstract static class DownloadMediaCallback extends ResultCallback<String> {
        public abstract void onProgress(int progress);

        void onProgressCallback(int progress) {
            MAIN.post(new DownloadProgressTask2(this, progress));
        }
    }

    /** The notification quiet hours: start time and length in minutes. */
    public abstract static class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Outcome of sending one message: its id, or its id and an error.
     */
    public abstract static class SendMessageCallback<T> {
        public abstract void onSuccess(T messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    /** Stages of sending an image message (image messages are not part of this replacement). */
    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /** Stages of sending an image message whose upload the app does itself. */
    public abstract static class SendImageMessageWithUploadListenerCallback {
        public abstract void onAttached(Message message, uploadImageStatusListener listener);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);

        /** Delivers an error on the main thread. */
        void deliverError(Message message, ErrorCode errorCode) {
            MAIN.post(new SendImageUploadErrorTask(this, message, errorCode));
        }
    }

    /** What the app's own upload reports back for one image message. */
    public static class uploadImageStatusListener {
        final RongIMClient client;
        final Message message;
        final SendImageMessageWithUploadListenerCallback callback;

        uploadImageStatusListener(RongIMClient client, Message message,
                                  SendImageMessageWithUploadListenerCallback callback) {
            this.client = client;
            this.message = message;
            this.callback = callback;
        }

        /** The upload failed: the message is marked FAILED. */
        public void error() {
            message.setSentStatus(Message.SentStatus.FAILED);
            client.setMessageSentStatus(message.getMessageId(), Message.SentStatus.FAILED, null);
            if (callback != null) {
                callback.deliverError(message, ErrorCode.RC_MSG_RESP_TIMEOUT);
            }
        }
    }

    /** Progress and outcome of uploading a media message. */
    public abstract static class UploadMediaCallback {
        public abstract void onProgress(Message message, int progress);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);
    }

    public enum MediaType {
        IMAGE(1), AUDIO(2), VIDEO(3), FILE(100);

        private final int value;

        MediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DiscussionInviteStatus {
        OPENED(0), CLOSED(1);

        private final int value;

        DiscussionInviteStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Failure reasons, each with a numeric code and a short message.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        IPC_DISCONNECT(-2, "connection to the IM service is closed"),
        RC_NET_UNAVAILABLE(30002, "network is unavailable"),
        RC_MSG_RESP_TIMEOUT(30003, "no answer in time"),
        RC_CONN_SERVER_UNAVAILABLE(31003, "IM server is unavailable"),
        RC_CONN_TOKEN_INCORRECT(31004, "token is incorrect"),
        RC_CONN_NOT_CONNECTED(33001, "not connected"),
        RC_REQUEST_REFUSED(33003, "the request was refused");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }

        /**
         * The code with this numeric value; UNKNOWN for a value that has none.
         */
        public static ErrorCode valueOf(int code) {
            for (ErrorCode errorCode : values()) {
                if (errorCode.value == code) {
                    return errorCode;
                }
            }
            return UNKNOWN;
        }
    }
}
