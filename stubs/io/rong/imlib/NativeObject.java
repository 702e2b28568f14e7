/*
 * Stand-in for the IM SDK's JNI bridge io.rong.imlib.NativeObject (SDK not served by any Maven registry);
 * not the real library. In the SDK this was the native protocol library; here it is the bottom of the
 * replacement, plain Java talking to the stand-in server over loopback (backend.StubHttp, protocol in
 * backend.ChatApi): connect with the token the server issued at sign-in, send, fetch history, poll for
 * new messages (long poll on a background thread while connected), the conversation list and clearing
 * unread counts. It also keeps the local part the native library kept: local message ids, send
 * statuses and drafts (in memory, per process). Answers go to the first commit's listener types
 * (ConnectAckCallback, PublishAckListener, HistoryMessageListener, ReceiveMessageListener, ...).
 * Error codes: 30002 network unavailable, 31003 server unavailable, 31004 token refused, 33001 not
 * connected, 33003 refused request, -1 other.
 */
package io.rong.imlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.StubHttp;

public class NativeObject {

    static final int NET_UNAVAILABLE = 30002;
    static final int SERVER_UNAVAILABLE = 31003;
    static final int TOKEN_INCORRECT = 31004;
    static final int NOT_CONNECTED = 33001;
    static final int REQUEST_REFUSED = 33003;
    static final int UNKNOWN = -1;

    /** How long one poll may wait at the server for a new message. */
    private static final int POLL_WAIT_MS = 10000;

    /** One message as this layer hands it up. */
    public static class Message {
        int conversationType;
        String targetId;
        int messageId;
        /** true for a received message. */
        boolean messageDirection;
        String senderUserId;
        int readStatus;
        int sentStatus;
        long receivedTime;
        long sentTime;
        String objectName;
        byte[] content;
        String extra;
        String uId;

        public int getConversationType() {
            return conversationType;
        }

        public String getTargetId() {
            return targetId;
        }

        public int getMessageId() {
            return messageId;
        }

        public boolean getMessageDirection() {
            return messageDirection;
        }

        public String getSenderUserId() {
            return senderUserId;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public int getSentStatus() {
            return sentStatus;
        }

        public long getReceivedTime() {
            return receivedTime;
        }

        public long getSentTime() {
            return sentTime;
        }

        public String getObjectName() {
            return objectName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getExtra() {
            return extra;
        }

        public String getUId() {
            return uId;
        }
    }

    /** One conversation of the list, with its latest message (null when it has none). */
    public static class Conversation {
        int conversationType;
        String targetId;
        String title;
        int unreadCount;
        Message latest;
        String draft;

        public int getConversationType() {
            return conversationType;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTitle() {
            return title;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public Message getLatest() {
            return latest;
        }

        public String getDraft() {
            return draft;
        }
    }

    /** A chat room member (chat rooms are not replaced). */
    public static class UserInfo {
        private final String userId;
        private final long joinTime;

        public UserInfo(String userId, long joinTime) {
            this.userId = userId;
            this.joinTime = joinTime;
        }

        public String getUserId() {
            return userId;
        }

        public long getJoinTime() {
            return joinTime;
        }
    }

    /** Outcome of a publish: status 0 = done, the message uid and the server time in ms. */
    public interface PublishAckListener {
        void operationComplete(int status, String uid, long timestamp);
    }

    /** Outcome of a query with a numeric answer. */
    public interface BizAckListener {
        void operationComplete(int status, int value);
    }

    /** Outcome of connect: status 0 with the user id, or an error code. */
    public interface ConnectAckCallback {
        void operationComplete(int status, String userId);
    }

    public interface ChatroomInfoListener {
        void OnSuccess(int memberCount, UserInfo[] members);

        void OnError(int errorCode);
    }

    /** Hears the connection breaking, with a status code and a text. */
    public interface ExceptionListener {
        void onError(int code, String message);
    }

    public interface HistoryMessageListener {
        void onReceived(Message[] messages);

        void onError(int errorCode);
    }

    public interface ProgressCallback {
        void OnProgress(int progress);

        void OnError(int errorCode, String message);

        void OnComplete(String result);
    }

    public interface SetBlacklistListener {
        void OnSuccess(String result);

        void OnError(int errorCode);
    }

    /** Hears each arriving message with how many of the same batch are still to come. */
    public abstract static class ReceiveMessageListener {
        public abstract void onReceived(Message message, int left);
    }

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "NativeObject");
        t.setDaemon(true);
        return t;
    });

    private String token;
    private String userId;
    /** Bumped by every connect and disconnect; a poll loop runs while its generation is current. */
    private int generation;
    private final Map<String, String> userOfToken = new HashMap<>();
    private ReceiveMessageListener messageListener;
    private ExceptionListener exceptionListener;
    private long deltaTime;

    private int lastLocalId;
    private final Map<String, Integer> localIdOfUid = new HashMap<>();
    private final Map<Integer, Integer> sentStatusOfId = new HashMap<>();
    private final Map<Integer, Integer> readStatusOfId = new HashMap<>();
    private final Map<Integer, String> extraOfId = new HashMap<>();
    private final Map<String, String> drafts = new HashMap<>();

    public synchronized void SetMessageListener(ReceiveMessageListener listener) {
        messageListener = listener;
    }

    public synchronized void SetExceptionListener(ExceptionListener listener) {
        exceptionListener = listener;
    }

    /** The user id a token was last accepted for, or null. */
    public synchronized String GetUserIdByToken(String token) {
        return token == null ? null : userOfToken.get(token);
    }

    public synchronized String GetCurrentUserId() {
        return userId;
    }

    public synchronized boolean IsConnected() {
        return userId != null;
    }

    /** Server time minus local time in ms, as last measured. */
    public synchronized long GetDeltaTime() {
        return deltaTime;
    }

    /**
     * Checks token at the server on a background thread, then starts polling for messages; the
     * outcome reaches callback on that thread.
     */
    public void Connect(String token, ConnectAckCallback callback) {
        int ticket;
        synchronized (this) {
            generation++;
            ticket = generation;
            this.token = token;
            this.userId = null;
        }
        executor.execute(() -> {
            int status;
            String id = null;
            try {
                JSONObject answer = StubHttp.post("im/connect", new JSONObject().put("token", token == null ? "" : token));
                Object value = answer.opt("user_id");
                id = value == null || JSONObject.NULL.equals(value) ? null : String.valueOf(value);
                status = id == null || id.isEmpty() ? UNKNOWN : 0;
            } catch (IOException | JSONException e) {
                status = errorCode(e);
            }
            long after = -1;
            if (status == 0) {
                try {
                    JSONObject sync = StubHttp.post("im/sync", new JSONObject().put("token", token));
                    after = sync.optLong("last", 0);
                    noteServerTime(sync);
                } catch (IOException | JSONException e) {
                    status = errorCode(e);
                }
            }
            synchronized (this) {
                if (ticket != generation) {
                    status = NOT_CONNECTED;
                } else if (status == 0) {
                    userId = id;
                    userOfToken.put(token, id);
                }
            }
            if (status == 0) {
                final long start = after;
                executor.execute(() -> pollLoop(ticket, token, start));
            }
            if (callback != null) {
                callback.operationComplete(status, status == 0 ? id : null);
            }
        });
    }

    /** Stops polling; keepUser false also forgets the token. */
    public synchronized void Disconnect(boolean keepUser) {
        generation++;
        userId = null;
        if (!keepUser) {
            token = null;
        }
    }

    /** A new local id for an outgoing message, marked as sending (10). */
    public synchronized int SaveMessage() {
        int id = ++lastLocalId;
        sentStatusOfId.put(id, 10);
        return id;
    }

    /**
     * Sends one message; callback hears 0 with the message's uid and server time, or an error code.
     */
    public void SendMessage(int localId, int conversationType, String targetId, String objectName, byte[] content,
                            PublishAckListener callback) {
        String currentToken;
        synchronized (this) {
            currentToken = userId == null ? null : token;
        }
        if (currentToken == null) {
            executor.execute(() -> callback.operationComplete(NOT_CONNECTED, null, 0));
            return;
        }
        executor.execute(() -> {
            int status;
            String uid = null;
            long time = 0;
            try {
                JSONObject body = new JSONObject()
                        .put("token", currentToken)
                        .put("conversation_type", conversationType)
                        .put("target_id", targetId)
                        .put("object_name", objectName)
                        .put("content", new String(content, StandardCharsets.UTF_8));
                JSONObject answer = StubHttp.post("im/send", body);
                uid = answer.optString("uid", null);
                time = answer.optLong("sent_time", System.currentTimeMillis());
                status = uid == null ? UNKNOWN : 0;
                noteServerTime(answer);
            } catch (IOException | JSONException e) {
                status = errorCode(e);
            }
            synchronized (this) {
                if (status == 0) {
                    localIdOfUid.put(uid, localId);
                    sentStatusOfId.put(localId, 30);
                } else {
                    sentStatusOfId.put(localId, 20);
                }
            }
            callback.operationComplete(status, uid, time);
        });
    }

    /**
     * Fetches up to count messages of a conversation older than the message with local id
     * oldestLocalId (-1 or 0: the newest ones), newest first.
     */
    public void GetHistoryMessages(int conversationType, String targetId, int oldestLocalId, int count,
                                   HistoryMessageListener listener) {
        String currentToken;
        String before = "";
        synchronized (this) {
            currentToken = userId == null ? null : token;
            if (oldestLocalId > 0) {
                for (Map.Entry<String, Integer> e : localIdOfUid.entrySet()) {
                    if (e.getValue() == oldestLocalId) {
                        before = e.getKey();
                    }
                }
            }
        }
        if (currentToken == null) {
            executor.execute(() -> listener.onError(NOT_CONNECTED));
            return;
        }
        final String beforeUid = before;
        executor.execute(() -> {
            try {
                JSONObject answer = StubHttp.post("im/history", new JSONObject()
                        .put("token", currentToken)
                        .put("conversation_type", conversationType)
                        .put("target_id", targetId)
                        .put("before", beforeUid)
                        .put("count", count));
                JSONArray items = answer.optJSONArray("messages");
                List<Message> list = new ArrayList<>();
                for (int i = 0; items != null && i < items.length(); i++) {
                    list.add(fromJson(items.getJSONObject(i)));
                }
                listener.onReceived(list.toArray(new Message[0]));
            } catch (IOException | JSONException e) {
                listener.onError(errorCode(e));
            }
        });
    }

    /** The conversations of the given types (blocks), newest first; null when it can't be fetched. */
    public Conversation[] GetConversationList(int[] conversationTypes) {
        String currentToken;
        synchronized (this) {
            currentToken = userId == null ? null : token;
        }
        if (currentToken == null) {
            return null;
        }
        try {
            JSONArray types = new JSONArray();
            for (int type : conversationTypes) {
                types.put(type);
            }
            JSONObject answer = StubHttp.post("im/conversations", new JSONObject()
                    .put("token", currentToken).put("conversation_types", types));
            JSONArray items = answer.optJSONArray("conversations");
            List<Conversation> list = new ArrayList<>();
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Conversation c = new Conversation();
                c.conversationType = item.optInt("conversation_type", 1);
                c.targetId = item.optString("target_id");
                c.title = item.optString("title");
                c.unreadCount = item.optInt("unread_count");
                JSONObject latest = item.optJSONObject("latest_message");
                c.latest = latest == null ? null : fromJson(latest);
                c.draft = GetTextMessageDraft(c.conversationType, c.targetId);
                list.add(c);
            }
            return list.toArray(new Conversation[0]);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Marks every message of the conversation as read at the server (blocks). */
    public boolean ClearUnread(int conversationType, String targetId) {
        String currentToken;
        synchronized (this) {
            currentToken = userId == null ? null : token;
        }
        if (currentToken == null) {
            return false;
        }
        try {
            StubHttp.post("im/clear_unread", new JSONObject().put("token", currentToken)
                    .put("conversation_type", conversationType).put("target_id", targetId));
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    public synchronized boolean SetTextMessageDraft(int conversationType, String targetId, String text) {
        String key = conversationType + ":" + targetId;
        if (text == null || text.isEmpty()) {
            drafts.remove(key);
        } else {
            drafts.put(key, text);
        }
        return true;
    }

    public synchronized String GetTextMessageDraft(int conversationType, String targetId) {
        return drafts.get(conversationType + ":" + targetId);
    }

    public synchronized boolean ClearTextMessageDraft(int conversationType, String targetId) {
        return drafts.remove(conversationType + ":" + targetId) != null;
    }

    /** Records a local message's send status; false for an id this client never gave. */
    public synchronized boolean SetSendStatus(int localId, int status) {
        if (localId <= 0 || localId > lastLocalId) {
            return false;
        }
        sentStatusOfId.put(localId, status);
        return true;
    }

    public synchronized boolean SetReadStatus(int localId, int flag) {
        if (localId <= 0 || localId > lastLocalId) {
            return false;
        }
        readStatusOfId.put(localId, flag);
        return true;
    }

    public synchronized boolean SetMessageExtra(int localId, String extra) {
        if (localId <= 0 || localId > lastLocalId) {
            return false;
        }
        extraOfId.put(localId, extra);
        return true;
    }

    /** Asks the server for new messages until a later connect or a disconnect. */
    private void pollLoop(int ticket, String pollToken, long start) {
        long after = start;
        int failures = 0;
        while (isCurrent(ticket)) {
            try {
                JSONObject answer = StubHttp.post("im/poll", new JSONObject()
                        .put("token", pollToken).put("after", after).put("wait_ms", POLL_WAIT_MS));
                failures = 0;
                noteServerTime(answer);
                after = Math.max(after, answer.optLong("last", after));
                JSONArray items = answer.optJSONArray("messages");
                int n = items == null ? 0 : items.length();
                for (int i = 0; i < n && isCurrent(ticket); i++) {
                    Message message = fromJson(items.getJSONObject(i));
                    ReceiveMessageListener listener;
                    synchronized (this) {
                        listener = messageListener;
                    }
                    if (listener != null) {
                        listener.onReceived(message, n - 1 - i);
                    }
                }
            } catch (StubHttp.StatusException e) {
                if (e.status == 401) {
                    lostConnection(ticket, TOKEN_INCORRECT, e.getMessage());
                    return;
                }
                failures++;
            } catch (IOException | JSONException e) {
                failures++;
            }
            if (failures > 0) {
                if (failures == 3) {
                    reportException(ticket, NET_UNAVAILABLE, "server unreachable");
                }
                try {
                    Thread.sleep(Math.min(5000, 500L * failures));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private synchronized boolean isCurrent(int ticket) {
        return ticket == generation;
    }

    private void lostConnection(int ticket, int code, String text) {
        synchronized (this) {
            if (ticket != generation) {
                return;
            }
            generation++;
            userId = null;
        }
        reportException(ticket + 1, code, text);
    }

    private void reportException(int ticket, int code, String text) {
        ExceptionListener listener;
        synchronized (this) {
            if (ticket != generation) {
                return;
            }
            listener = exceptionListener;
        }
        if (listener != null) {
            listener.onError(code, text);
        }
    }

    private synchronized void noteServerTime(JSONObject answer) {
        if (answer.has("now")) {
            deltaTime = answer.optLong("now") - System.currentTimeMillis();
        }
    }

    /** A message as the server sends it, with a local id (the same uid always gets the same id). */
    private Message fromJson(JSONObject json) {
        Message m = new Message();
        m.uId = json.optString("uid");
        m.conversationType = json.optInt("conversation_type", 1);
        m.targetId = json.optString("target_id");
        m.senderUserId = json.optString("sender_id");
        m.objectName = json.optString("object_name");
        m.content = json.optString("content").getBytes(StandardCharsets.UTF_8);
        m.sentTime = json.optLong("sent_time");
        m.receivedTime = System.currentTimeMillis();
        synchronized (this) {
            m.messageDirection = userId == null || !userId.equals(m.senderUserId);
            Integer id = localIdOfUid.get(m.uId);
            if (id == null) {
                id = ++lastLocalId;
                localIdOfUid.put(m.uId, id);
            }
            m.messageId = id;
            Integer sent = sentStatusOfId.get(id);
            m.sentStatus = sent != null ? sent : (m.messageDirection ? 40 : 30);
            Integer read = readStatusOfId.get(id);
            m.readStatus = read != null ? read : (json.optBoolean("read") ? 1 : 0);
            m.extra = extraOfId.get(id);
        }
        return m;
    }

    private static int errorCode(Exception e) {
        if (e instanceof StubHttp.StatusException) {
            int status = ((StubHttp.StatusException) e).status;
            if (status == 401) {
                return TOKEN_INCORRECT;
            }
            return status >= 500 ? SERVER_UNAVAILABLE : REQUEST_REFUSED;
        }
        return e instanceof IOException ? NET_UNAVAILABLE : UNKNOWN;
    }
}
