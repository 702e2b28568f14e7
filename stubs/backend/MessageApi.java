/*
 * Stand-in backend, messages area (not the real service): the notifications other areas send to a user (a join
 * request to a team's owner, answers to it, invitation applications, ...), reading them, and the team notices a
 * user has not been shown yet. All state in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageApi {
    /** A join request to a team: the app shows confirm / cancel for it (extra.team_join_id). */
    public static final int TYPE_TEAM_JOIN = 1;
    /** Anything only to be read. */
    public static final int TYPE_NOTICE = 2;

    public static final class Message {
        public final int id;
        public final int userId;
        public final int type;
        public final int createTime = StandInServer.now();
        public final String title;
        public final String content;
        public final JSONArray actions = new JSONArray();
        public final JSONObject extra;
        public boolean read;
        public boolean handled;

        Message(int id, int userId, int type, String title, String content, JSONObject extra) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.title = title;
            this.content = content;
            this.extra = extra == null ? new JSONObject() : extra;
            this.handled = type != TYPE_TEAM_JOIN;
        }

        /**
         * Makes the first occurrence of text in the content a link to action (a URI such as
         * "yuezhan://team?team_id=3"); nothing when the content lacks it.
         */
        public Message link(String text, String action) throws JSONException {
            int start = text == null || text.isEmpty() ? -1 : content.indexOf(text);
            if (start >= 0) {
                actions.put(new JSONObject()
                        .put("range", new JSONObject().put("start", start).put("length", text.length()))
                        .put("action", action));
            }
            return this;
        }
    }

    private static final class Notice {
        final int teamId;
        final String content;
        final Set<Integer> shownTo = new HashSet<>();

        Notice(int teamId, String content) {
            this.teamId = teamId;
            this.content = content;
        }
    }

    private final StandInServer server;
    private final List<Message> messages = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();

    MessageApi(StandInServer server) {
        this.server = server;
        server.route("GET", "messages", this::list);
        server.route("POST", "messages/read", this::readAll);
        server.route("POST", "message/{id}/read", this::readOne);
        server.route("GET", "team_notices/unread", this::unreadNotices);
    }

    // ---- for other areas

    /** Adds a message for the user; link parts can be added to the returned message. */
    public Message send(int userId, int type, String title, String content, JSONObject extra) {
        Message message = new Message(messages.size() + 1, userId, type, title, content, extra);
        messages.add(message);
        return message;
    }

    /** The message when it belongs to the user, else null. */
    public Message of(int userId, int messageId) {
        Message m = messageId >= 1 && messageId <= messages.size() ? messages.get(messageId - 1) : null;
        return m != null && m.userId == userId ? m : null;
    }

    /** Marks the user's message read (a detail screen opened from it); unknown ids are ignored. */
    public void markRead(int userId, int messageId) {
        Message m = of(userId, messageId);
        if (m != null) {
            m.read = true;
        }
    }

    /** Adds a notice for every member of the team, shown once by GET team_notices/unread. */
    public void addTeamNotice(int teamId, String content) {
        notices.add(new Notice(teamId, content));
    }

    public JSONObject json(Message m) throws JSONException {
        return new JSONObject()
                .put("message_id", m.id)
                .put("message_type", m.type)
                .put("is_read", m.read)
                .put("handled", m.handled)
                .put("title", m.title)
                .put("content", m.content)
                .put("created_time", StandInServer.time(m.createTime))
                .put("actions", m.actions)
                .put("extra", m.extra);
    }

    // ---- handlers

    /** status 1: only messages not handled yet; message_type > 0: only that type. Newest first. */
    private JSONObject list(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        boolean pendingOnly = r.integer("status", 0) == 1;
        int type = r.integer("message_type", 0);
        List<JSONObject> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.userId == me && (!pendingOnly || !m.handled) && (type <= 0 || m.type == type)) {
                out.add(json(m));
            }
        }
        return StandInServer.page(r, out, "notifications");
    }

    private JSONObject readAll(StandInServer.Request r) {
        int me = r.userId();
        for (Message m : messages) {
            if (m.userId == me) {
                m.read = true;
            }
        }
        return null;
    }

    private JSONObject readOne(StandInServer.Request r) throws JSONException {
        Message m = of(r.userId(), r.pathInt("id"));
        if (m == null) {
            throw StandInServer.notFound("消息不存在");
        }
        m.read = true;
        return new JSONObject().put("message", json(m));
    }

    /** Notices of the caller's teams not shown to him yet; no body when there are none. */
    private JSONObject unreadNotices(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        JSONArray out = new JSONArray();
        for (Notice n : notices) {
            if (server.teams.isMember(n.teamId, me) && n.shownTo.add(me)) {
                out.put(new JSONObject().put("team_id", n.teamId)
                        .put("team_name", server.teams.require(n.teamId).name).put("content", n.content));
            }
        }
        return out.length() == 0 ? StandInServer.NO_BODY : new JSONObject().put("notifications", out);
    }
}
