/*
 * Stand-in for the IM SDK's service interface io.rong.imlib.IHandler (SDK not served by any Maven
 * registry); not the real library. In the SDK it was the Binder (AIDL) interface of the IM service
 * behind RongIMClient's libHandler/remoteService; this replacement runs in one process, so it is a plain
 * Java interface, implemented by LibHandlerStub. Every method keeps "throws RemoteException" because the
 * first commit's tasks catch it. The methods are the ones those tasks call, plus the chat path's
 * connect, disconnect, listeners, send and history.
 */
package io.rong.imlib;

import android.os.RemoteException;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public interface IHandler {

    // connection and messages (the chat path)

    void connect(String token, IStringCallback callback) throws RemoteException;

    void disconnect(boolean keepUser) throws RemoteException;

    void setConnectionStatusListener(IConnectionStatusListener listener) throws RemoteException;

    void setOnReceiveMessageListener(OnReceiveMessageListener listener) throws RemoteException;

    void sendMessage(Message message, ILongSendMessageCallback callback) throws RemoteException;

    void getRemoteHistoryMessages(Conversation conversation, int oldestMessageId, int count,
                                  IResultCallback callback) throws RemoteException;

    List<Message> getOlderMessages(Conversation conversation, int count, int oldestMessageId) throws RemoteException;

    List<Conversation> getConversationListByType(int[] conversationTypes) throws RemoteException;

    boolean clearMessagesUnreadStatus(Conversation conversation) throws RemoteException;

    boolean saveTextMessageDraft(Conversation conversation, String content) throws RemoteException;

    String getTextMessageDraft(Conversation conversation) throws RemoteException;

    boolean clearTextMessageDraft(Conversation conversation) throws RemoteException;

    boolean setMessageSentStatus(int messageId, int sentStatus) throws RemoteException;

    boolean setMessageReceivedStatus(int messageId, int receivedStatus) throws RemoteException;

    boolean setMessageExtra(int messageId, String extra) throws RemoteException;

    long getDeltaTime() throws RemoteException;

    // the rest: called by the first commit's tasks, not part of the chat path

    boolean clearConversations(int[] conversationTypes) throws RemoteException;

    boolean clearMessages(Conversation conversation) throws RemoteException;

    boolean deleteMessage(int[] messageIds) throws RemoteException;

    boolean updateConversationInfo(int conversationType, String targetId, String title, String extra)
            throws RemoteException;

    void downloadMedia(Conversation conversation, int mediaType, String mediaId, IDownloadMediaCallback callback)
            throws RemoteException;

    void getConversationNotificationStatus(int conversationType, String targetId, ILongCallback callback)
            throws RemoteException;

    void setConversationNotificationStatus(int conversationType, String targetId, int status,
                                           ILongCallback callback) throws RemoteException;

    void addToBlacklist(String userId, IOperationCallback callback) throws RemoteException;

    void removeFromBlacklist(String userId, IOperationCallback callback) throws RemoteException;

    void getChatRoomInfo(String roomId, int count, int order, IResultCallback callback) throws RemoteException;

    void joinChatRoom(String roomId, int defaultMessageCount, IOperationCallback callback) throws RemoteException;

    void joinExistChatRoom(String roomId, int defaultMessageCount, IOperationCallback callback)
            throws RemoteException;

    void reJoinChatRoom(String roomId, int defaultMessageCount, IOperationCallback callback) throws RemoteException;

    void quitChatRoom(String roomId, IOperationCallback callback) throws RemoteException;

    void joinGroup(String groupId, String groupName, IOperationCallback callback) throws RemoteException;

    void quitGroup(String groupId, IOperationCallback callback) throws RemoteException;

    void syncGroup(List groups, IOperationCallback callback) throws RemoteException;

    void getDiscussion(String discussionId, IResultCallback callback) throws RemoteException;

    void setDiscussionName(String discussionId, String name, IOperationCallback callback) throws RemoteException;

    void setDiscussionInviteStatus(String discussionId, int status, IOperationCallback callback)
            throws RemoteException;
}
