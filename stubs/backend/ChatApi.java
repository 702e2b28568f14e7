/*
 * Stand-in for the IM service's server side (not the real service): the chat area of the stand-in
 * backend, which the IM SDK replacement (io.rong.imlib.NativeObject) talks to over loopback. Private
 * chat between users; the caller is the user of the IM token the server issued at sign-in
 * (UserApi's public/rong_token, checked as UserApi.imUser). Everything lives in memory.
 *
 * Protocol (all POST with a JSON body holding "token"; errors answer {"detail"} with 400/401/404):
 *   im/sync           -> {last, now}: the id of the newest message so far (polling starts after it)
 *   im/send           {conversation_type: 1, target_id, object_name, content} -> {uid, message_id, sent_time, now}
 *   im/poll           {after, wait_ms} -> {messages: [...], last, now}: the messages to the caller with an id
 *                     above after, oldest first; waits up to wait_ms (at most 25 s) for one to arrive
 *   im/history        {conversation_type, target_id, before: uid or "", count} -> {messages: [...]}:
 *                     the conversation's messages older than before (all when ""), newest first
 *   im/conversations  {conversation_types: [1]} -> {conversations: [{conversation_type, target_id, title,
 *                     unread_count, latest_message}]}, the latest conversation first
 *   im/clear_unread   {conversation_type, target_id} -> {cleared}: marks the conversation read for the caller
 * A message: {uid, conversation_type, target_id (the other user, seen from the caller), sender_id,
 * object_name, content (text), sent_time (ms), read (for the receiver)}. Text content ("RC:TxtMsg") is
 * the JSON {"content": text}; an empty text is refused.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatApi {
    public static final int PRIVATE = 1;
    private static final int MAX_WAIT_MS = 25000;
    private static final int MAX_COUNT = 100;

    /** One stored message. */
    public static final class Msg {
        public final int id;
        public final int from;
        public final int to;
        public final String objectName;
        public final String content;
        public final long sentTime;

        Msg(int id, int from, int to, String objectName, String content, long sentTime) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.objectName = objectName;
            this.content = content;
            this.sentTime = sentTime;
        }
    }

    private final StandInServer server;
    private final List<Msg> messages = new ArrayList<>();
    /** "reader:peer" -> id of the last message of that conversation the reader has read. */
    private final Map<String, Integer> readUpTo = new HashMap<>();

    ChatApi(StandInServer server) {
        this.server = server;
        server.route("POST", "im/sync", this::sync);
        server.route("POST", "im/send", this::send);
        server.route("POST", "im/poll", this::poll);
        server.route("POST", "im/history", this::history);
        server.route("POST", "im/conversations", this::conversations);
        server.route("POST", "im/clear_unread", this::clearUnread);
    }

    /** The messages between two users, oldest first (for other areas and tests). */
    public List<Msg> between(int a, int b) {
        synchronized (server) {
            List<Msg> out = new ArrayList<>();
            for (Msg m : messages) {
                if ((m.from == a && m.to == b) || (m.from == b && m.to == a)) {
                    out.add(m);
                }
            }
            return out;
        }
    }

    private int caller(StandInServer.Request r) {
        Integer id = server.users.imUser(r.str("token"));
        if (id == null) {
            throw StandInServer.unauthorized("IM token 无效");
        }
        return id;
    }

    /** The other user of a private conversation; 400/404 for another type or an unknown user. */
    private int peer(StandInServer.Request r, int me) {
        if (r.integer("conversation_type", PRIVATE) != PRIVATE) {
            throw StandInServer.bad("只支持单聊");
        }
        int target;
        try {
            target = Integer.parseInt(r.need("target_id"));
        } catch (NumberFormatException e) {
            throw StandInServer.notFound("用户不存在");
        }
        server.users.require(target);
        if (target == me) {
            throw StandInServer.bad("不能和自己聊天");
        }
        return target;
    }

    private JSONObject sync(StandInServer.Request r) throws JSONException {
        synchronized (server) {
            caller(r);
            return new JSONObject().put("last", messages.size()).put("now", System.currentTimeMillis());
        }
    }

    private JSONObject send(StandInServer.Request r) throws JSONException {
        synchronized (server) {
            int me = caller(r);
            int to = peer(r, me);
            String objectName = r.need("object_name");
            String content = r.str("content");
            String text = content;
            if ("RC:TxtMsg".equals(objectName)) {
                try {
                    text = new JSONObject(content).optString("content", "");
                } catch (JSONException e) {
                    throw StandInServer.bad("消息格式错误");
                }
            }
            if (text.trim().isEmpty()) {
                throw StandInServer.bad("消息不能为空");
            }
            long now = System.currentTimeMillis();
            Msg m = new Msg(messages.size() + 1, me, to, objectName, content, now);
            messages.add(m);
            server.notifyAll();
            return new JSONObject().put("uid", String.valueOf(m.id)).put("message_id", m.id)
                    .put("sent_time", now).put("now", now);
        }
    }

    private JSONObject poll(StandInServer.Request r) throws JSONException, InterruptedException {
        synchronized (server) {
            int me = caller(r);
            long after = r.number("after", 0);
            long deadline = System.currentTimeMillis() + Math.max(0, Math.min(MAX_WAIT_MS, r.integer("wait_ms", 0)));
            JSONArray out = new JSONArray();
            while (true) {
                for (Msg m : messages) {
                    if (m.id > after && m.to == me) {
                        out.put(json(m, me));
                    }
                }
                long left = deadline - System.currentTimeMillis();
                if (out.length() > 0 || left <= 0) {
                    break;
                }
                // The handler runs under the server's lock; waiting releases it for other requests.
                server.wait(left);
            }
            return new JSONObject().put("messages", out).put("last", messages.size())
                    .put("now", System.currentTimeMillis());
        }
    }

    private JSONObject history(StandInServer.Request r) throws JSONException {
        synchronized (server) {
            int me = caller(r);
            int other = peer(r, me);
            String before = r.str("before").trim();
            int beforeId = Integer.MAX_VALUE;
            if (!before.isEmpty()) {
                try {
                    beforeId = Integer.parseInt(before);
                } catch (NumberFormatException e) {
                    throw StandInServer.bad("参数 before 格式错误");
                }
            }
            int count = Math.max(1, Math.min(MAX_COUNT, r.integer("count", 20)));
            JSONArray out = new JSONArray();
            for (int i = messages.size() - 1; i >= 0 && out.length() < count; i--) {
                Msg m = messages.get(i);
                boolean ours = (m.from == me && m.to == other) || (m.from == other && m.to == me);
                if (ours && m.id < beforeId) {
                    out.put(json(m, me));
                }
            }
            return new JSONObject().put("messages", out);
        }
    }

    private JSONObject conversations(StandInServer.Request r) throws JSONException {
        synchronized (server) {
            int me = caller(r);
            JSONArray types = r.array("conversation_types");
            boolean wantPrivate = types.length() == 0;
            for (int i = 0; i < types.length(); i++) {
                wantPrivate |= String.valueOf(PRIVATE).equals(String.valueOf(types.opt(i)));
            }
            // peer -> latest message, newest conversation first
            Map<Integer, Msg> latest = new LinkedHashMap<>();
            for (int i = messages.size() - 1; i >= 0 && wantPrivate; i--) {
                Msg m = messages.get(i);
                if (m.from == me || m.to == me) {
                    int other = m.from == me ? m.to : m.from;
                    if (!latest.containsKey(other)) {
                        latest.put(other, m);
                    }
                }
            }
            JSONArray out = new JSONArray();
            for (Map.Entry<Integer, Msg> e : latest.entrySet()) {
                int other = e.getKey();
                int read = readMark(me, other);
                int unread = 0;
                for (Msg m : messages) {
                    if (m.from == other && m.to == me && m.id > read) {
                        unread++;
                    }
                }
                UserApi.User user = server.users.get(other);
                out.put(new JSONObject()
                        .put("conversation_type", PRIVATE)
                        .put("target_id", String.valueOf(other))
                        .put("title", user == null || user.nickname == null ? String.valueOf(other) : user.nickname)
                        .put("unread_count", unread)
                        .put("latest_message", json(e.getValue(), me)));
            }
            return new JSONObject().put("conversations", out);
        }
    }

    private JSONObject clearUnread(StandInServer.Request r) throws JSONException {
        synchronized (server) {
            int me = caller(r);
            int other = peer(r, me);
            int read = readMark(me, other);
            int cleared = 0;
            int last = read;
            for (Msg m : messages) {
                if (m.from == other && m.to == me && m.id > read) {
                    cleared++;
                    last = m.id;
                }
            }
            readUpTo.put(me + ":" + other, last);
            return new JSONObject().put("cleared", cleared);
        }
    }

    private int readMark(int reader, int peer) {
        Integer mark = readUpTo.get(reader + ":" + peer);
        return mark == null ? 0 : mark;
    }

    private JSONObject json(Msg m, int me) throws JSONException {
        int other = m.from == me ? m.to : m.from;
        return new JSONObject()
                .put("uid", String.valueOf(m.id))
                .put("conversation_type", PRIVATE)
                .put("target_id", String.valueOf(other))
                .put("sender_id", String.valueOf(m.from))
                .put("object_name", m.objectName)
                .put("content", m.content)
                .put("sent_time", m.sentTime)
                .put("read", m.to == me && m.id <= readMark(me, m.from));
    }
}
