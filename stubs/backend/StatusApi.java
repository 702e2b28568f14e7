/*
 * Stand-in backend, statuses area (not the real service): team statuses with photos (multipart pic1..picN, kept
 * in the server's file store), the city / team / user lists, one status, deleting, likes and comments. Fills
 * USER.last_status_pic. All state in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusApi {
    /** Added by the app to a photo URL; the file store ignores the query when serving. */
    public static final String THUMBNAIL_SUFFIX = "?size=thumbnail";
    public static final String BIG_SUFFIX = "?size=big";

    private static final class Status {
        final int id;
        final int teamId;
        final int userId;
        final int createTime = StandInServer.now();
        final String content;
        final List<String> pics = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        boolean deleted;

        Status(int id, int teamId, int userId, String content) {
            this.id = id;
            this.teamId = teamId;
            this.userId = userId;
            this.content = content;
        }
    }

    private static final class Comment {
        final int id;
        final int userId;
        final int replyToUserId;
        final int createTime = StandInServer.now();
        final String content;

        Comment(int id, int userId, int replyToUserId, String content) {
            this.id = id;
            this.userId = userId;
            this.replyToUserId = replyToUserId;
            this.content = content;
        }
    }

    private final StandInServer server;
    private final List<Status> statuses = new ArrayList<>();
    private int nextCommentId = 1;

    StatusApi(StandInServer server) {
        this.server = server;
        server.users.extras.add(this::fillUser);
        server.route("POST", "status", this::create);
        server.route("GET", "statuses", this::cityList);
        server.route("GET", "team/{id}/statuses", this::teamList);
        server.route("GET", "user/{id}/statuses", this::userList);
        server.route("GET", "status/{id}", this::detail);
        server.route("DELETE", "status/{id}", this::delete);
        server.route("GET", "status/{id}/likes", this::likes);
        server.route("POST", "status/{id}/like", this::like);
        server.route("DELETE", "status/{id}/like", this::like);
        server.route("GET", "status/{id}/comments", this::comments);
        server.route("POST", "status/{id}/comment", this::comment);
        server.route("DELETE", "status/{id}/comment/{comment_id}", this::deleteComment);
    }

    private void fillUser(UserApi.User user, JSONObject json) throws JSONException {
        for (int i = statuses.size() - 1; i >= 0; i--) {
            Status s = statuses.get(i);
            if (!s.deleted && s.userId == user.id && !s.pics.isEmpty()) {
                json.put("last_status_pic", s.pics.get(s.pics.size() - 1));
                return;
            }
        }
    }

    private Status require(int id) {
        Status s = id >= 1 && id <= statuses.size() ? statuses.get(id - 1) : null;
        if (s == null || s.deleted) {
            throw StandInServer.notFound("动态不存在");
        }
        return s;
    }

    /** The STATUS object as the viewer sees it. */
    private JSONObject json(Status s, int viewerId) throws JSONException {
        JSONArray pics = new JSONArray();
        for (String pic : s.pics) {
            pics.put(pic);
        }
        return new JSONObject()
                .put("status_id", s.id)
                .put("team_id", s.teamId)
                .put("team", server.teams.json(server.teams.require(s.teamId), viewerId))
                .put("user", server.users.json(server.users.require(s.userId)))
                .put("content", s.content)
                .put("pics", pics)
                .put("pic_thumbnail", THUMBNAIL_SUFFIX)
                .put("pic_big", BIG_SUFFIX)
                .put("like_count", s.likes.size())
                .put("comment_count", s.comments.size())
                .put("is_like", s.likes.contains(viewerId))
                .put("created_time", StandInServer.time(s.createTime));
    }

    private JSONObject json(Comment c) throws JSONException {
        JSONObject json = new JSONObject()
                .put("comment_id", c.id)
                .put("user", server.users.json(server.users.require(c.userId)))
                .put("content", c.content)
                .put("created_time", StandInServer.time(c.createTime));
        if (c.replyToUserId > 0) {
            json.put("reply_to", server.users.json(server.users.require(c.replyToUserId)));
        }
        return json;
    }

    /** Newest first: the statuses whose team passes (teamId > 0), whose author is userId (> 0), of cityId (> 0). */
    private JSONObject list(StandInServer.Request r, int teamId, int userId, int cityId) throws JSONException {
        int me = r.userId();
        List<JSONObject> out = new ArrayList<>();
        for (int i = statuses.size() - 1; i >= 0; i--) {
            Status s = statuses.get(i);
            if (s.deleted || (teamId > 0 && s.teamId != teamId) || (userId > 0 && s.userId != userId)
                    || (cityId > 0 && server.teams.require(s.teamId).cityId != cityId)) {
                continue;
            }
            out.add(json(s, me));
        }
        return StandInServer.page(r, out, "statuses");
    }

    // ---- handlers

    /** {content, team_id, pic1..picN}: the caller must play in the team; photos keep their number order. */
    private JSONObject create(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        TeamApi.Team team = server.teams.requireMember(r.integer("team_id", 0), me);
        TreeMap<Integer, String> pics = new TreeMap<>();
        for (Iterator<String> it = r.params.keys(); it.hasNext(); ) {
            String key = it.next();
            if (key.matches("pic[0-9]+") && !r.str(key).trim().isEmpty()) {
                pics.put(Integer.parseInt(key.substring(3)), r.str(key).trim());
            }
        }
        String content = r.str("content").trim();
        StandInServer.check(!content.isEmpty() || !pics.isEmpty(), StandInServer.bad("动态内容不能为空"));
        Status s = new Status(statuses.size() + 1, team.id, me, content);
        s.pics.addAll(pics.values());
        statuses.add(s);
        team.statusCount++;
        return new JSONObject().put("status", json(s, me));
    }

    private JSONObject cityList(StandInServer.Request r) throws JSONException {
        return list(r, 0, 0, r.integer("city_id", 0));
    }

    private JSONObject teamList(StandInServer.Request r) throws JSONException {
        return list(r, server.teams.require(r.pathInt("id")).id, 0, 0);
    }

    private JSONObject userList(StandInServer.Request r) throws JSONException {
        return list(r, 0, server.users.require(r.pathInt("id")).id, 0);
    }

    /** The STATUS itself is the answer; message_id marks that message read. */
    private JSONObject detail(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Status s = require(r.pathInt("id"));
        server.messages.markRead(me, r.integer("message_id", 0));
        return json(s, me);
    }

    /** By its author or an admin of its team. */
    private JSONObject delete(StandInServer.Request r) {
        int me = r.userId();
        Status s = require(r.pathInt("id"));
        StandInServer.check(s.userId == me || server.teams.isAdmin(s.teamId, me), StandInServer.forbidden("无权删除该动态"));
        s.deleted = true;
        server.teams.require(s.teamId).statusCount--;
        return null;
    }

    private JSONObject likes(StandInServer.Request r) throws JSONException {
        r.userId();
        JSONArray out = new JSONArray();
        for (int userId : require(r.pathInt("id")).likes) {
            out.put(server.users.json(server.users.require(userId)));
        }
        return new JSONObject().put("likes", out);
    }

    /** POST likes, DELETE takes the like back. */
    private JSONObject like(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Status s = require(r.pathInt("id"));
        if (r.method.equals("POST")) {
            s.likes.add(me);
        } else {
            s.likes.remove(me);
        }
        return new JSONObject().put("like_count", s.likes.size()).put("is_like", s.likes.contains(me));
    }

    /** Newest first (the app puts a comment it just sent at the top). */
    private JSONObject comments(StandInServer.Request r) throws JSONException {
        r.userId();
        List<Comment> comments = require(r.pathInt("id")).comments;
        List<JSONObject> out = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            out.add(json(comments.get(i)));
        }
        return StandInServer.page(r, out, "comments");
    }

    /**
     * {content, reply_to_comment_id?}; answers the COMMENT itself. The status's author (and the replied
     * user) get a message.
     */
    private JSONObject comment(StandInServer.Request r) throws JSONException {
        UserApi.User me = server.users.require(r.userId());
        Status s = require(r.pathInt("id"));
        String content = r.need("content");
        int replyTo = 0;
        int replyId = r.integer("reply_to_comment_id", 0);
        for (Comment c : s.comments) {
            if (c.id == replyId) {
                replyTo = c.userId;
            }
        }
        StandInServer.check(replyId <= 0 || replyTo > 0, StandInServer.notFound("回复的评论不存在"));
        Comment comment = new Comment(nextCommentId++, me.id, replyTo, content);
        s.comments.add(comment);
        Set<Integer> notify = new LinkedHashSet<>();
        notify.add(s.userId);
        if (replyTo > 0) {
            notify.add(replyTo);
        }
        notify.remove(me.id);
        for (int userId : notify) {
            server.messages.send(userId, MessageApi.TYPE_NOTICE, "新评论", me.nickname + " 评论了动态：" + content,
                    new JSONObject().put("status_id", s.id)).link(me.nickname, "yuezhan://status?status_id=" + s.id);
        }
        return json(comment);
    }

    /** By the comment's author or the status's author. */
    private JSONObject deleteComment(StandInServer.Request r) {
        int me = r.userId();
        Status s = require(r.pathInt("id"));
        int commentId = r.pathInt("comment_id");
        for (Iterator<Comment> it = s.comments.iterator(); it.hasNext(); ) {
            Comment c = it.next();
            if (c.id == commentId) {
                StandInServer.check(c.userId == me || s.userId == me, StandInServer.forbidden("无权删除该评论"));
                it.remove();
                return null;
            }
        }
        throw StandInServer.notFound("评论不存在");
    }
}
