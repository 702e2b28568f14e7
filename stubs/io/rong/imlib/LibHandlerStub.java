/*
 * Stand-in for the IM SDK's service-side handler io.rong.imlib.LibHandlerStub (SDK not served by any
 * Maven registry); not the real library. In the SDK it ran in the IM service process behind a Binder;
 * here it is a plain object in the app's process (RongIMClient's libHandler and remoteService). Own code
 * written from the first commit's callers, which use its handler, context, lastResult and nested
 * CompletionHandler. It hands each job to NativeClient wrapped in the first commit's adapters
 * (StringCallbackAdapter on connect, ConnectionStatusAdapter, ReceiveMessageRelay, LongSendMessageAdapter
 * on send, ListResultForwarder for history), and answers on its own handler thread as those adapters
 * post. Chat rooms, groups, discussions, blacklist and media are not part of this replacement: those
 * calls fail with code 33003 through the matching first-commit adapter; notification status is kept in
 * memory.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class LibHandlerStub implements IHandler {

    /** Code of the calls this replacement does not carry out. */
    static final int NOT_SUPPORTED = NativeObject.REQUEST_REFUSED;
    /** How long a blocking call waits for the bottom layer. */
    private static final long WAIT_SECONDS = 20;

    final Handler handler;
    final Context context;
    /** The last text a connect answered (the user id). */
    volatile String lastResult;
    /** The user of the current connection, null while not connected. */
    volatile String currentUserId;

    private final NativeClient client = NativeClient.getInstance();
    private final Map<String, Integer> notificationStatus = new HashMap<>();

    /** Posts an operation's outcome to the remote callback on the handler thread. */
    class CompletionHandler implements NativeClient.OperationCallback {
        final IOperationCallback callback;

        CompletionHandler(IOperationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                handler.post(new LibSuccessNotifier(this));
            }
        }

        @Override
        public void onError(int errorCode) {
            if (callback != null) {
                handler.post(new LibFailureNotifier(this, errorCode));
            }
        }
    }

    /** Keeps the connected user's id, then passes the outcome on. */
    private final class ConnectRecorder implements IStringCallback {
        private final IStringCallback callback;

        ConnectRecorder(IStringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(String userId) throws RemoteException {
            currentUserId = userId;
            if (callback != null) {
                callback.onComplete(userId);
            }
        }

        @Override
        public void onFailure(int errorCode) throws RemoteException {
            currentUserId = null;
            if (callback != null) {
                callback.onFailure(errorCode);
            }
        }
    }

    /** Waits for one answer of the bottom layer, for the blocking calls. */
    private static final class Waiter implements NativeClient.IResultCallback {
        private final CountDownLatch latch = new CountDownLatch(1);
        private volatile Object result;
        private volatile boolean ok;

        @Override
        public void onSuccess(Object result) {
            this.result = result;
            ok = true;
            latch.countDown();
        }

        @Override
        public void onError(int errorCode) {
            latch.countDown();
        }

        Object await() {
            try {
                latch.await(WAIT_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return ok ? result : null;
        }
    }

    LibHandlerStub(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("IM-handler");
        thread.setDaemon(true);
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    @Override
    public void connect(String token, IStringCallback callback) throws RemoteException {
        client.connect(token, new StringCallbackAdapter(this, new ConnectRecorder(callback)));
    }

    @Override
    public void disconnect(boolean keepUser) throws RemoteException {
        currentUserId = null;
        client.disconnect(keepUser);
    }

    @Override
    public void setConnectionStatusListener(IConnectionStatusListener listener) throws RemoteException {
        NativeClient.setConnectionStatusListener(new ConnectionStatusAdapter(this, listener));
    }

    @Override
    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) throws RemoteException {
        client.setOnReceiveMessageListener(new ReceiveMessageRelay(this, listener));
    }

    @Override
    public void sendMessage(Message message, ILongSendMessageCallback callback) throws RemoteException {
        client.sendMessage(message, new LongSendMessageAdapter(this, callback));
    }

    @Override
    public void getRemoteHistoryMessages(Conversation conversation, int oldestMessageId, int count,
                                         IResultCallback callback) throws RemoteException {
        client.getHistoryMessages(conversation, oldestMessageId, count, new ListResultForwarder(this, callback));
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Message> getOlderMessages(Conversation conversation, int count, int oldestMessageId)
            throws RemoteException {
        Waiter waiter = new Waiter();
        client.getHistoryMessages(conversation, oldestMessageId, count, waiter);
        return (List<Message>) waiter.await();
    }

    @Override
    public List<Conversation> getConversationListByType(int[] conversationTypes) throws RemoteException {
        return client.getConversationList(conversationTypes);
    }

    @Override
    public boolean clearMessagesUnreadStatus(Conversation conversation) throws RemoteException {
        return client.clearUnread(conversation);
    }

    @Override
    public boolean saveTextMessageDraft(Conversation conversation, String content) throws RemoteException {
        return client.saveTextMessageDraft(conversation, content);
    }

    @Override
    public String getTextMessageDraft(Conversation conversation) throws RemoteException {
        return client.getTextMessageDraft(conversation);
    }

    @Override
    public boolean clearTextMessageDraft(Conversation conversation) throws RemoteException {
        return client.clearTextMessageDraft(conversation);
    }

    @Override
    public boolean setMessageSentStatus(int messageId, int sentStatus) throws RemoteException {
        return NativeClient.nativeObj.SetSendStatus(messageId, sentStatus);
    }

    @Override
    public boolean setMessageReceivedStatus(int messageId, int receivedStatus) throws RemoteException {
        return NativeClient.nativeObj.SetReadStatus(messageId, receivedStatus);
    }

    @Override
    public boolean setMessageExtra(int messageId, String extra) throws RemoteException {
        return NativeClient.nativeObj.SetMessageExtra(messageId, extra);
    }

    @Override
    public long getDeltaTime() throws RemoteException {
        return NativeClient.nativeObj.GetDeltaTime();
    }

    @Override
    public void getConversationNotificationStatus(int conversationType, String targetId, ILongCallback callback)
            throws RemoteException {
        Integer status;
        synchronized (notificationStatus) {
            status = notificationStatus.get(conversationType + ":" + targetId);
        }
        new LongResultForwarder(this, callback).onSuccess(status == null
                ? Conversation.ConversationNotificationStatus.NOTIFY.getValue() : status);
    }

    @Override
    public void setConversationNotificationStatus(int conversationType, String targetId, int status,
                                                  ILongCallback callback) throws RemoteException {
        synchronized (notificationStatus) {
            notificationStatus.put(conversationType + ":" + targetId, status);
        }
        new IntegerResultPoster(this, callback).onSuccess(status);
    }

    // Not part of this replacement: no local message store to clear, no media, rooms, groups,
    // discussions or blacklist.

    @Override
    public boolean clearConversations(int[] conversationTypes) throws RemoteException {
        return false;
    }

    @Override
    public boolean clearMessages(Conversation conversation) throws RemoteException {
        return false;
    }

    @Override
    public boolean deleteMessage(int[] messageIds) throws RemoteException {
        return false;
    }

    @Override
    public boolean updateConversationInfo(int conversationType, String targetId, String title, String extra)
            throws RemoteException {
        return false;
    }

    @Override
    public void downloadMedia(Conversation conversation, int mediaType, String mediaId,
                              IDownloadMediaCallback callback) throws RemoteException {
        new DownloadCallbackAdapter(this, callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void addToBlacklist(String userId, IOperationCallback callback) throws RemoteException {
        new CompletionHandler(callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void removeFromBlacklist(String userId, IOperationCallback callback) throws RemoteException {
        new CompletionHandler(callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void getChatRoomInfo(String roomId, int count, int order, IResultCallback callback)
            throws RemoteException {
        new ChatRoomCallbackAdapter(this, callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void joinChatRoom(String roomId, int defaultMessageCount, IOperationCallback callback)
            throws RemoteException {
        new OperationRelay1(this, callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void joinExistChatRoom(String roomId, int defaultMessageCount, IOperationCallback callback)
            throws RemoteException {
        new OperationRelay2(this, callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void reJoinChatRoom(String roomId, int defaultMessageCount, IOperationCallback callback)
            throws RemoteException {
        new OperationRelay3(this, callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void quitChatRoom(String roomId, IOperationCallback callback) throws RemoteException {
        new OperationRelay4(this, callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void joinGroup(String groupId, String groupName, IOperationCallback callback) throws RemoteException {
        new OperationRelay5(this, callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void quitGroup(String groupId, IOperationCallback callback) throws RemoteException {
        new OperationRelay6(this, callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void syncGroup(List groups, IOperationCallback callback) throws RemoteException {
        new OperationRelay7(this, callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void getDiscussion(String discussionId, IResultCallback callback) throws RemoteException {
        new DiscussionResultForwarder(this, callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void setDiscussionName(String discussionId, String name, IOperationCallback callback)
            throws RemoteException {
        new OperationRelay8(this, callback).onError(NOT_SUPPORTED);
    }

    @Override
    public void setDiscussionInviteStatus(String discussionId, int status, IOperationCallback callback)
            throws RemoteException {
        new OperationCallbackPoster(this, callback).onError(NOT_SUPPORTED);
    }
}
