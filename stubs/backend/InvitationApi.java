/*
 * Stand-in backend, invitations area (not the real service): courts (create, city list), match invitations
 * (create, city list, a user's list, cancel), a team's application to answer one, agreeing to or rejecting an
 * application (agreeing makes the game, GameApi), the comment threads under applications, and each user's
 * invitation subscription (told of new invitations that match it). All state in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps courts, invitations, applications, comments and subscriptions in lists, where ids are list
 * size plus one and are looked up at index id minus one, so nothing is ever removed. The
 * constructor registers every route with the shared server and adds each user's count of published
 * invitations to their JSON. Creating an invitation either alerts matching subscribers (public) or
 * records a pending invited application and messages the invited team's owner (private). Agreeing
 * to a pending application marks it agreed, rejects the other pending ones and creates the game
 * through the server. Rejecting an invited application also marks the invitation rejected.
 */
public class InvitationApi {
    /** Invitation states as the app reads them: open, matched (a game), rejected (private), cancelled. */
    public static final int OPEN = 0;
    public static final int MATCHED = 1;
    public static final int REJECTED = 2;
    public static final int CANCELLED = -1;

    public static final class Court {
        final int id;
        final int creatorId;
        String name;
        String address;
        int provinceId;
        int cityId;
        int districtId;
        double lat;
        double lon;

        Court(int id, int creatorId) {
            this.id = id;
            this.creatorId = creatorId;
        }
    }

    public static final class Invitation {
        final int id;
        final int teamId;
        final int publisherId;
        final int createTime = StandInServer.now();
        int invitedTeamId;
        int courtId;
        long openTime;
        int duration;
        String remark;
        int status = OPEN;
        int gameId;

        Invitation(int id, int teamId, int publisherId) {
            this.id = id;
            this.teamId = teamId;
            this.publisherId = publisherId;
        }
    }

    /** A team's answer to an invitation; for an invitation to one team it is made with the invitation. */
    public static final class Apply {
        final int id;
        final int invitationId;
        final int teamId;
        final int userId;
        final boolean invited;
        final int createTime = StandInServer.now();
        String remark;
        int status; // 0 pending, 1 agreed, 2 rejected

        Apply(int id, int invitationId, int teamId, int userId, boolean invited) {
            this.id = id;
            this.invitationId = invitationId;
            this.teamId = teamId;
            this.userId = userId;
            this.invited = invited;
        }
    }

    /** A comment in an application's thread; replyToUserId > 0 for a reply. */
    public static final class ApplyComment {
        final int id;
        final int applyId;
        final int userId;
        final int replyToUserId;
        final String content;
        final int createTime = StandInServer.now();

        ApplyComment(int id, int applyId, int userId, int replyToUserId, String content) {
            this.id = id;
            this.applyId = applyId;
            this.userId = userId;
            this.replyToUserId = replyToUserId;
            this.content = content;
        }
    }

    /** A user's subscription: weeks are 1 (Monday) .. 7; no court means any court. */
    public static final class Subscription {
        boolean on;
        String startTime = "00:00";
        String endTime = "23:59";
        String weeks = "";
        final List<Integer> courtIds = new ArrayList<>();
    }

    private final StandInServer server;
    private final List<Court> courts = new ArrayList<>();
    private final List<ApplyComment> comments = new ArrayList<>();
    private final java.util.Map<Integer, Subscription> subscriptions = new java.util.LinkedHashMap<>();
    private final List<Invitation> invitations = new ArrayList<>();
    private final List<Apply> applies = new ArrayList<>();

    InvitationApi(StandInServer server) {
        this.server = server;
        server.users.extras.add((user, json) -> {
            int published = 0;
            for (Invitation inv : invitations) {
                published += inv.publisherId == user.id ? 1 : 0;
            }
            json.put("invitation_count", published);
        });
        server.route("POST", "court", this::createCourt);
        server.route("GET", "courts", this::listCourts);
        server.route("POST", "invitation", this::create);
        server.route("GET", "invitations", this::list);
        server.route("POST", "user/{id}/game_invitations", this::userList);
        server.route("GET", "invitation/{id}", this::detail);
        server.route("POST", "invitation/{id}/cancel", this::cancel);
        server.route("POST", "invitation/{id}/apply", this::apply);
        server.route("POST", "invitation_apply/{id}/agree", this::agree);
        server.route("POST", "invitation_apply/{id}/reject", this::reject);
        server.route("GET", "invitation/{id}/comments", this::comments);
        server.route("POST", "invitation_apply/{id}/comment", this::comment);
        server.route("GET", "invitation/subscription", this::subscription);
        server.route("POST", "invitation/subscription", this::saveSubscription);
    }

    // ---- for other areas

    public Court court(int id) {
        return id >= 1 && id <= courts.size() ? courts.get(id - 1) : null;
    }

    /** The COURT object. */
    public JSONObject json(Court c) throws JSONException {
        String city = server.regionName(c.cityId);
        return new JSONObject()
                .put("court_id", c.id)
                .put("name", c.name)
                .put("address", c.address)
                .put("short_address", city.isEmpty() || c.address.startsWith(city) ? c.address : city + " " + c.address)
                .put("province_id", c.provinceId)
                .put("city_id", c.cityId)
                .put("district_id", c.districtId)
                .put("lat", c.lat)
                .put("lon", c.lon);
    }

    /** The invitation object (GameInvitation / UserInvInvite of the app) as the viewer sees it. */
    public JSONObject json(Invitation inv, int viewerId) throws JSONException {
        TeamApi.Team inviter = server.teams.require(inv.teamId);
        Court court = court(inv.courtId);
        int awayId = inv.invitedTeamId;
        for (Apply a : applies) {
            if (a.invitationId == inv.id && a.status == 1) {
                awayId = a.teamId;
            }
        }
        int applyCount = 0;
        for (Apply a : applies) {
            if (a.invitationId == inv.id && !a.invited) {
                applyCount++;
            }
        }
        JSONObject json = new JSONObject()
                .put("invitation_id", inv.id)
                .put("invitation_type", inv.invitedTeamId > 0 ? 2 : 1)
                .put("is_admin", server.teams.isAdmin(inv.teamId, viewerId))
                .put("is_publish_user", inv.publisherId == viewerId)
                .put("inviter_team", server.teams.json(inviter, viewerId)
                        .put("user_id", String.valueOf(inv.publisherId))
                        .put("author_name", server.users.require(inv.publisherId).nickname))
                .put("court", court == null ? null : json(court))
                .put("open_time", StandInServer.time(inv.openTime))
                .put("game_time", StandInServer.time(inv.openTime) + (inv.duration > 0 ? " (" + inv.duration + "分钟)" : ""))
                .put("duration", inv.duration)
                .put("remark", inv.remark)
                .put("status", inv.status)
                .put("status_desc", inv.status == OPEN ? "约战中" : inv.status == MATCHED ? "已应战"
                        : inv.status == REJECTED ? "已拒绝" : "已取消")
                .put("created_time", StandInServer.time(inv.createTime))
                .put("apply_team_count", applyCount)
                .put("game_id", inv.gameId)
                .put("share_url", server.url() + "share/invitation?id=" + inv.id);
        if (awayId > 0) {
            json.put("away_team", server.teams.json(server.teams.require(awayId), viewerId));
        }
        return json;
    }

    /** Seconds since the epoch from what the app sends (seconds, or milliseconds). */
    static long seconds(long time) {
        return time > 100000000000L ? time / 1000L : time;
    }

    private Invitation require(int id) {
        Invitation inv = id >= 1 && id <= invitations.size() ? invitations.get(id - 1) : null;
        if (inv == null) {
            throw StandInServer.notFound("约战不存在");
        }
        return inv;
    }

    private Apply requireApply(int id) {
        Apply a = id >= 1 && id <= applies.size() ? applies.get(id - 1) : null;
        if (a == null) {
            throw StandInServer.notFound("应战申请不存在");
        }
        return a;
    }

    private String link(int invitationId) {
        return "yuezhan://invitation?id=" + invitationId;
    }

    // ---- handlers

    private JSONObject createCourt(StandInServer.Request r) throws JSONException {
        Court c = new Court(courts.size() + 1, r.userId());
        c.name = r.need("name");
        c.address = r.need("address");
        c.provinceId = r.integer("province_id", 0);
        c.cityId = r.integer("city_id", 0);
        c.districtId = r.integer("district_id", 0);
        c.lat = r.has("lat") ? Double.parseDouble(r.str("lat")) : 0;
        c.lon = r.has("lon") ? Double.parseDouble(r.str("lon")) : 0;
        courts.add(c);
        return new JSONObject().put("court", json(c));
    }

    /** city_id > 0 keeps that city's courts; in adding order. */
    private JSONObject listCourts(StandInServer.Request r) throws JSONException {
        r.userId();
        int cityId = r.integer("city_id", 0);
        List<JSONObject> out = new ArrayList<>();
        for (Court c : courts) {
            if (cityId <= 0 || c.cityId == cityId) {
                out.add(json(c));
            }
        }
        return StandInServer.page(r, out, "courts");
    }

    private JSONObject create(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        TeamApi.Team team = server.teams.requireAdmin(r.integer("team_id", 0), me);
        Invitation inv = new Invitation(invitations.size() + 1, team.id, me);
        inv.courtId = r.integer("court_id", 0);
        StandInServer.check(court(inv.courtId) != null, StandInServer.bad("请选择球场"));
        inv.openTime = seconds(r.number("open_time", 0));
        StandInServer.check(inv.openTime > 0, StandInServer.bad("请选择比赛时间"));
        inv.duration = r.integer("duration", 0);
        inv.remark = r.str("remark");
        inv.invitedTeamId = r.integer("invited_team_id", 0);
        if (inv.invitedTeamId > 0) {
            TeamApi.Team invited = server.teams.require(inv.invitedTeamId);
            StandInServer.check(invited.id != team.id, StandInServer.bad("不能邀请自己的球队"));
        }
        invitations.add(inv);
        if (inv.invitedTeamId <= 0) {
            notifySubscribers(inv, team);
        }
        if (inv.invitedTeamId > 0) {
            TeamApi.Team invited = server.teams.require(inv.invitedTeamId);
            applies.add(new Apply(applies.size() + 1, inv.id, invited.id, invited.ownerId, true));
            server.messages.send(invited.ownerId, MessageApi.TYPE_NOTICE, "约战邀请",
                    team.name + " 向 " + invited.name + " 发起了约战", new JSONObject().put("invitation_id", inv.id))
                    .link(team.name, link(inv.id));
        }
        return new JSONObject().put("invitation", json(inv, me));
    }

    /**
     * Open and matched invitations, newest first; city_id > 0 keeps those of that city (the court's, else the
     * team's).
     */
    private JSONObject list(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        int cityId = r.integer("city_id", 0);
        List<JSONObject> out = new ArrayList<>();
        for (int i = invitations.size() - 1; i >= 0; i--) {
            Invitation inv = invitations.get(i);
            Court court = court(inv.courtId);
            int city = court != null && court.cityId > 0 ? court.cityId : server.teams.require(inv.teamId).cityId;
            if (inv.status != CANCELLED && inv.status != REJECTED && (cityId <= 0 || city == cityId)) {
                out.add(json(inv, me));
            }
        }
        return StandInServer.page(r, out, "invitations");
    }

    /** The invitations of the user's teams (sent, or answered by them), newest first. */
    private JSONObject userList(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        int user = server.users.require(r.pathInt("id")).id;
        List<JSONObject> out = new ArrayList<>();
        for (int i = invitations.size() - 1; i >= 0; i--) {
            Invitation inv = invitations.get(i);
            boolean mine = server.teams.isMember(inv.teamId, user);
            for (Apply a : applies) {
                mine |= a.invitationId == inv.id && server.teams.isMember(a.teamId, user);
            }
            if (mine) {
                out.add(json(inv, me));
            }
        }
        return StandInServer.page(r, out, "invitations");
    }

    /**
     * {"invitation", "applicant_teams": [TEAM + invitation_apply_id, applicant_name, remark, apply_status], "game"
     * once matched}; message_id marks that message read.
     */
    private JSONObject detail(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Invitation inv = require(r.pathInt("id"));
        server.messages.markRead(me, r.integer("message_id", 0));
        org.json.JSONArray teams = new org.json.JSONArray();
        for (Apply a : applies) {
            // An open public invitation lists the applications still waiting; a private one its invited team.
            if (a.invitationId == inv.id && (a.invited || a.status == 0)) {
                teams.put(server.teams.json(server.teams.require(a.teamId), me)
                        .put("invitation_apply_id", a.id)
                        .put("applicant_name", server.users.require(a.userId).nickname)
                        .put("remark", a.remark)
                        .put("apply_status", a.status)
                        .put("created_time", StandInServer.time(a.createTime)));
            }
        }
        JSONObject answer = new JSONObject().put("invitation", json(inv, me)).put("applicant_teams", teams);
        GameApi.Game game = server.games.get(inv.gameId);
        if (game != null) {
            answer.put("game", server.games.json(game));
        }
        return answer;
    }

    private JSONObject cancel(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Invitation inv = require(r.pathInt("id"));
        server.teams.requireAdmin(inv.teamId, me);
        StandInServer.check(inv.status == OPEN, StandInServer.bad("约战已应战或已取消"));
        inv.status = CANCELLED;
        return new JSONObject().put("invitation", json(inv, me));
    }

    private JSONObject apply(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Invitation inv = require(r.pathInt("id"));
        TeamApi.Team team = server.teams.requireAdmin(r.integer("team_id", 0), me);
        StandInServer.check(inv.status == OPEN, StandInServer.bad("约战已应战或已取消"));
        StandInServer.check(team.id != inv.teamId, StandInServer.bad("不能应战自己球队的约战"));
        StandInServer.check(inv.invitedTeamId <= 0, StandInServer.bad("这是发给指定球队的约战"));
        for (Apply a : applies) {
            StandInServer.check(!(a.invitationId == inv.id && a.teamId == team.id && a.status != 2),
                    StandInServer.bad("你的球队已应战"));
        }
        Apply apply = new Apply(applies.size() + 1, inv.id, team.id, me, false);
        apply.remark = r.str("remark");
        applies.add(apply);
        TeamApi.Team inviter = server.teams.require(inv.teamId);
        server.messages.send(inviter.ownerId, MessageApi.TYPE_NOTICE, "应战申请", team.name + " 应战了你的约战",
                new JSONObject().put("invitation_id", inv.id).put("invitation_apply_id", apply.id))
                .link(team.name, link(inv.id));
        return new JSONObject().put("invitation_apply_id", apply.id);
    }

    /** The inviter's admin agrees to an application, or the invited team's admin to an invitation: the game is made. */
    private JSONObject agree(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Apply apply = requireApply(r.pathInt("id"));
        Invitation inv = require(apply.invitationId);
        server.teams.requireAdmin(apply.invited ? apply.teamId : inv.teamId, me);
        StandInServer.check(inv.status == OPEN && apply.status == 0, StandInServer.bad("约战已应战或已取消"));
        apply.status = 1;
        inv.status = MATCHED;
        for (Apply other : applies) {
            if (other.invitationId == inv.id && other.status == 0) {
                other.status = 2;
            }
        }
        Court court = court(inv.courtId);
        TeamApi.Team home = server.teams.require(inv.teamId);
        TeamApi.Team away = server.teams.require(apply.teamId);
        GameApi.Game game = server.games.create(home, away, inv.openTime, court == null ? "" : court.name, inv.id);
        inv.gameId = game.id;
        TeamApi.Team other = apply.invited ? home : away;
        server.messages.send(other.ownerId, MessageApi.TYPE_NOTICE, "约战成功",
                home.name + " 对阵 " + away.name + " 的比赛已确定", new JSONObject().put("game_id", game.id))
                .link(home.name, "yuezhan://game?game_id=" + game.id);
        return new JSONObject().put("game_id", game.id).put("invitation", json(inv, me));
    }

    private JSONObject reject(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Apply apply = requireApply(r.pathInt("id"));
        Invitation inv = require(apply.invitationId);
        server.teams.requireAdmin(apply.invited ? apply.teamId : inv.teamId, me);
        StandInServer.check(apply.status == 0, StandInServer.bad("该申请已处理"));
        apply.status = 2;
        if (apply.invited) {
            inv.status = REJECTED;
        }
        String reason = r.str("reason").trim();
        TeamApi.Team other = server.teams.require(apply.invited ? inv.teamId : apply.teamId);
        server.messages.send(other.ownerId, MessageApi.TYPE_NOTICE, "约战被拒绝",
                (apply.invited ? "你的约战邀请被拒绝" : "你的应战申请被拒绝") + (reason.isEmpty() ? "" : "：" + reason),
                new JSONObject().put("invitation_id", inv.id));
        return null;
    }

    // ---- application threads

    private JSONObject json(ApplyComment c) throws JSONException {
        JSONObject user = server.users.json(server.users.require(c.userId));
        JSONObject json = new JSONObject()
                .put("comment_id", c.id)
                .put("user", user)
                .put("comment_from", user)
                .put("content", c.content)
                .put("created_time", StandInServer.time(c.createTime));
        if (c.replyToUserId > 0) {
            json.put("reply_to", server.users.json(server.users.require(c.replyToUserId)));
        }
        return json;
    }

    /** The application as the app's ApplicantComment: applicant, team, remark, replies newest first. */
    private JSONObject thread(Apply a, int viewerId) throws JSONException {
        org.json.JSONArray replies = new org.json.JSONArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).applyId == a.id) {
                replies.put(json(comments.get(i)));
            }
        }
        return new JSONObject()
                .put("invitation_apply_id", a.id)
                .put("user", server.users.json(server.users.require(a.userId)))
                .put("team", server.teams.json(server.teams.require(a.teamId), viewerId))
                .put("content", a.remark)
                .put("created_time", StandInServer.time(a.createTime))
                .put("comments", replies);
    }

    /** {"applicants": [...]}: the answers of other teams (not a private invitation's invited team), newest first. */
    private JSONObject comments(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Invitation inv = require(r.pathInt("id"));
        List<JSONObject> out = new ArrayList<>();
        for (int i = applies.size() - 1; i >= 0; i--) {
            Apply a = applies.get(i);
            if (a.invitationId == inv.id && !a.invited) {
                out.add(thread(a, me));
            }
        }
        return StandInServer.page(r, out, "applicants");
    }

    /**
     * {content, reply_to_comment_id?} under an application; answers {"comment"}. The applicant and the
     * inviting team's owner (and the replied user) get a message.
     */
    private JSONObject comment(StandInServer.Request r) throws JSONException {
        UserApi.User me = server.users.require(r.userId());
        Apply apply = requireApply(r.pathInt("id"));
        String content = r.need("content");
        int replyId = r.integer("reply_to_comment_id", 0);
        int replyTo = 0;
        for (ApplyComment c : comments) {
            if (c.id == replyId && c.applyId == apply.id) {
                replyTo = c.userId;
            }
        }
        StandInServer.check(replyId <= 0 || replyTo > 0, StandInServer.notFound("回复的评论不存在"));
        ApplyComment comment = new ApplyComment(comments.size() + 1, apply.id, me.id, replyTo, content);
        comments.add(comment);
        java.util.Set<Integer> notify = new java.util.LinkedHashSet<>();
        notify.add(apply.userId);
        notify.add(server.teams.require(require(apply.invitationId).teamId).ownerId);
        if (replyTo > 0) {
            notify.add(replyTo);
        }
        notify.remove(me.id);
        for (int userId : notify) {
            server.messages.send(userId, MessageApi.TYPE_NOTICE, "约战留言", me.nickname + " 留言：" + content,
                    new JSONObject().put("invitation_id", apply.invitationId))
                    .link(me.nickname, link(apply.invitationId));
        }
        return new JSONObject().put("comment", json(comment));
    }

    // ---- subscriptions

    private JSONObject json(Subscription sub) throws JSONException {
        org.json.JSONArray list = new org.json.JSONArray();
        for (int courtId : sub.courtIds) {
            Court c = court(courtId);
            if (c != null) {
                list.put(json(c));
            }
        }
        return new JSONObject()
                .put("on", sub.on)
                .put("start_time", sub.startTime)
                .put("end_time", sub.endTime)
                .put("weeks", sub.weeks)
                .put("courts", list);
    }

    /** The subscription itself as the body, or an empty body when the user has none. */
    private JSONObject subscription(StandInServer.Request r) throws JSONException {
        Subscription sub = subscriptions.get(r.userId());
        return sub == null ? StandInServer.NO_BODY : json(sub);
    }

    /** {on, start_time "HH:mm" < end_time, weeks "1,3,5", court_ids}; answers the saved subscription. */
    private JSONObject saveSubscription(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Subscription sub = new Subscription();
        sub.on = Boolean.parseBoolean(r.str("on").trim()) || "1".equals(r.str("on").trim());
        sub.startTime = r.has("start_time") ? r.str("start_time").trim() : sub.startTime;
        sub.endTime = r.has("end_time") ? r.str("end_time").trim() : sub.endTime;
        StandInServer.check(sub.startTime.matches("\\d{2}:\\d{2}") && sub.endTime.matches("\\d{2}:\\d{2}"),
                StandInServer.bad("时间格式应为 HH:mm"));
        StandInServer.check(sub.startTime.compareTo(sub.endTime) < 0, StandInServer.bad("开始时间必须早于结束时间"));
        List<String> weeks = new ArrayList<>();
        for (String part : r.str("weeks").split(",")) {
            String day = part.trim();
            if (day.isEmpty()) {
                continue;
            }
            StandInServer.check(day.matches("[1-7]"), StandInServer.bad("星期应为 1 到 7"));
            if (!weeks.contains(day)) {
                weeks.add(day);
            }
        }
        java.util.Collections.sort(weeks);
        sub.weeks = String.join(",", weeks);
        org.json.JSONArray ids = r.array("court_ids");
        for (int i = 0; i < ids.length(); i++) {
            int courtId = Integer.parseInt(String.valueOf(ids.get(i)).trim());
            StandInServer.check(court(courtId) != null, StandInServer.notFound("球场不存在"));
            if (!sub.courtIds.contains(courtId)) {
                sub.courtIds.add(courtId);
            }
        }
        subscriptions.put(me, sub);
        return json(sub);
    }

    /** Tells every other user whose subscription is on and matches the new public invitation. */
    private void notifySubscribers(Invitation inv, TeamApi.Team team) throws JSONException {
        java.util.Calendar at = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        at.setTimeInMillis(inv.openTime * 1000L);
        int day = (at.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday 1 .. Sunday 7
        String time = String.format(java.util.Locale.US, "%02d:%02d",
                at.get(java.util.Calendar.HOUR_OF_DAY), at.get(java.util.Calendar.MINUTE));
        for (java.util.Map.Entry<Integer, Subscription> e : subscriptions.entrySet()) {
            Subscription sub = e.getValue();
            boolean match = sub.on && e.getKey() != inv.publisherId
                    && java.util.Arrays.asList(sub.weeks.split(",")).contains(String.valueOf(day))
                    && sub.startTime.compareTo(time) <= 0 && time.compareTo(sub.endTime) <= 0
                    && (sub.courtIds.isEmpty() || sub.courtIds.contains(inv.courtId));
            if (match) {
                server.messages.send(e.getKey(), MessageApi.TYPE_NOTICE, "约战订阅",
                        team.name + " 发布了一个符合你订阅的约战邀请", new JSONObject().put("invitation_id", inv.id))
                        .link(team.name, link(inv.id));
            }
        }
    }
}
