/*
 * Stand-in backend, teams area (not the real service): creating a team (the creator becomes its owner and first
 * player), the team list of a city, one team as the caller sees it, players, joining (a request the owner answers
 * through a message, or at once with the team's invite code), the invite code and team notices. Fills the "teams"
 * of every USER object. All state in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamApi {
    public static final class Team {
        public final int id;
        public final int ownerId;
        public final int createTime = StandInServer.now();
        public String name;
        public String intro;
        public String logo;
        public String banner;
        public int provinceId;
        public int cityId;
        public String inviteCode = newInviteCode();
        /** Players by user id, in joining order. */
        public final Map<Integer, Player> players = new LinkedHashMap<>();
        /** Kept by the status and game areas. */
        public int statusCount;
        public int gameCount;

        Team(int id, int ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }
    }

    public static final class Player {
        public final int userId;
        public final int joinTime = StandInServer.now();
        public boolean admin;
        public String number = "";
        public JSONArray positions = new JSONArray();

        Player(int userId) {
            this.userId = userId;
        }
    }

    private static final class JoinRequest {
        final int id;
        final int teamId;
        final int userId;
        final List<MessageApi.Message> messages = new ArrayList<>();
        boolean pending = true;

        JoinRequest(int id, int teamId, int userId) {
            this.id = id;
            this.teamId = teamId;
            this.userId = userId;
        }
    }

    private final StandInServer server;
    private final Map<Integer, Team> teams = new LinkedHashMap<>();
    private final List<JoinRequest> joins = new ArrayList<>();
    private boolean fillingUser;

    TeamApi(StandInServer server) {
        this.server = server;
        server.users.extras.add(this::fillUser);
        server.route("POST", "team", this::create);
        server.route("GET", "teams", this::list);
        server.route("GET", "team/{id}", this::info);
        server.route("GET", "team/{id}/players", this::players);
        server.route("POST", "team/{id}/join", this::join);
        server.route("POST", "team/{id}/join_reply", this::joinReply);
        server.route("GET", "team/{id}/invite_code", this::inviteCode);
        server.route("PUT", "team/{id}/invite_code", this::changeInviteCode);
        server.route("POST", "team/{id}/notice", this::notice);
    }

    // ---- for other areas

    /** The team; 404 when unknown. */
    public Team require(int id) {
        Team team = teams.get(id);
        if (team == null) {
            throw StandInServer.notFound("球队不存在");
        }
        return team;
    }

    public Team get(int id) {
        return teams.get(id);
    }

    public boolean isMember(int teamId, int userId) {
        Team team = teams.get(teamId);
        return team != null && team.players.containsKey(userId);
    }

    public boolean isAdmin(int teamId, int userId) {
        Team team = teams.get(teamId);
        Player p = team == null ? null : team.players.get(userId);
        return p != null && (p.admin || team.ownerId == userId);
    }

    /** 403 unless the user plays in the team. */
    public Team requireMember(int teamId, int userId) {
        Team team = require(teamId);
        StandInServer.check(team.players.containsKey(userId), StandInServer.forbidden("你不是该球队成员"));
        return team;
    }

    /** 403 unless the user is the team's owner or an admin. */
    public Team requireAdmin(int teamId, int userId) {
        Team team = require(teamId);
        StandInServer.check(isAdmin(teamId, userId), StandInServer.forbidden("只有球队管理员可以操作"));
        return team;
    }

    /** The user's teams, oldest team first. */
    public List<Team> teamsOf(int userId) {
        List<Team> out = new ArrayList<>();
        for (Team team : teams.values()) {
            if (team.players.containsKey(userId)) {
                out.add(team);
            }
        }
        return out;
    }

    /** The small team object of lists: {team_id, name, logo}. */
    public JSONObject brief(Team t) throws JSONException {
        return new JSONObject().put("team_id", String.valueOf(t.id)).put("name", t.name).put("logo", t.logo);
    }

    /** The TEAM object as the viewer (a user id, or 0) sees it. */
    public JSONObject json(Team t, int viewerId) throws JSONException {
        JSONArray admins = new JSONArray();
        boolean outer = fillingUser;
        fillingUser = true; // the admins' USER objects come without teams of their own
        try {
            for (Player p : t.players.values()) {
                if (p.admin || p.userId == t.ownerId) {
                    admins.put(server.users.json(server.users.require(p.userId)));
                }
            }
        } finally {
            fillingUser = outer;
        }
        return brief(t)
                .put("team_name", t.name)
                .put("banner", t.banner)
                .put("intro", t.intro)
                .put("province_id", t.provinceId)
                .put("city_id", t.cityId)
                .put("city", server.regionName(t.cityId))
                .put("status_count", String.valueOf(t.statusCount))
                .put("game_count", String.valueOf(t.gameCount))
                .put("player_count", String.valueOf(t.players.size()))
                .put("is_joined", t.players.containsKey(viewerId))
                .put("is_owner", t.ownerId == viewerId)
                .put("is_admin", isAdmin(t.id, viewerId))
                .put("admins", admins)
                .put("user_id", t.ownerId)
                .put("created_time", StandInServer.time(t.createTime));
    }

    /** The PLAYER object: the user's profile plus his place in the team. */
    public JSONObject playerJson(Team t, Player p) throws JSONException {
        UserApi.User u = server.users.require(p.userId);
        boolean owner = p.userId == t.ownerId;
        return new JSONObject()
                .put("player_id", String.valueOf(p.userId))
                .put("user_id", p.userId)
                .put("nickname", u.nickname)
                .put("avatar", u.avatar)
                .put("number", p.number)
                .put("positions", p.positions)
                .put("position", p.positions.length() > 0 ? p.positions.optString(0) : "")
                .put("is_owner", owner)
                .put("is_admin", owner || p.admin)
                .put("is_virtual", false)
                .put("player_title", owner ? "队长" : p.admin ? "管理员" : "队员")
                .put("game_count", "0")
                .put("goal", "0")
                .put("assistant", "0")
                .put("created_time", StandInServer.time(p.joinTime));
    }

    /** USER.teams: the user's teams (inside them, USER objects carry no teams). */
    private void fillUser(UserApi.User user, JSONObject json) throws JSONException {
        if (fillingUser) {
            return;
        }
        fillingUser = true;
        try {
            JSONArray list = new JSONArray();
            for (Team team : teamsOf(user.id)) {
                list.put(json(team, user.id));
            }
            json.put("teams", list);
        } finally {
            fillingUser = false;
        }
    }

    private static String newInviteCode() {
        return String.format("%06d", StandInServer.randomInt(1000000));
    }

    private void addPlayer(Team team, int userId) {
        team.players.put(userId, new Player(userId));
    }

    // ---- handlers

    private JSONObject create(StandInServer.Request r) throws JSONException {
        int me = server.users.require(r.userId()).id;
        String name = r.need("name");
        for (Team other : teams.values()) {
            StandInServer.check(!other.name.equals(name), StandInServer.bad("球队名称已被使用"));
        }
        Team team = new Team(teams.size() + 1, me);
        team.name = name;
        team.intro = r.str("intro");
        team.logo = r.str("logo");
        team.banner = r.str("banner");
        team.provinceId = r.integer("province_id", 0);
        team.cityId = r.integer("city_id", 0);
        teams.put(team.id, team);
        addPlayer(team, me);
        return new JSONObject().put("team", json(team, me));
    }

    /** Newest first; city_id > 0 keeps that city's teams. */
    private JSONObject list(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        int cityId = r.integer("city_id", 0);
        List<JSONObject> out = new ArrayList<>();
        List<Team> all = new ArrayList<>(teams.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            if (cityId <= 0 || all.get(i).cityId == cityId) {
                out.add(json(all.get(i), me));
            }
        }
        return StandInServer.page(r, out, "teams");
    }

    private JSONObject info(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Team team = require(r.pathInt("id"));
        JSONObject answer = new JSONObject().put("team", json(team, me));
        Player p = team.players.get(me);
        if (p != null) {
            answer.put("player", playerJson(team, p));
        }
        return answer;
    }

    private JSONObject players(StandInServer.Request r) throws JSONException {
        r.userId();
        Team team = require(r.pathInt("id"));
        JSONArray out = new JSONArray();
        for (Player p : team.players.values()) {
            out.put(playerJson(team, p));
        }
        return new JSONObject().put("players", out);
    }

    /** With the right invite_code the caller joins at once ({"team"}); otherwise a request goes to the owner ({}). */
    private JSONObject join(StandInServer.Request r) throws JSONException {
        UserApi.User me = server.users.require(r.userId());
        Team team = require(r.pathInt("id"));
        StandInServer.check(!team.players.containsKey(me.id), StandInServer.bad("你已经是该球队成员"));
        String code = r.str("invite_code").trim();
        if (!code.isEmpty()) {
            StandInServer.check(code.equals(team.inviteCode), StandInServer.bad("邀请码错误"));
            addPlayer(team, me.id);
            for (JoinRequest old : joins) {
                if (old.pending && old.teamId == team.id && old.userId == me.id) {
                    close(old);
                }
            }
            return new JSONObject().put("team", json(team, me.id));
        }
        for (JoinRequest old : joins) {
            StandInServer.check(!(old.pending && old.teamId == team.id && old.userId == me.id),
                    StandInServer.bad("已提交申请，请等待球队审核"));
        }
        JoinRequest join = new JoinRequest(joins.size() + 1, team.id, me.id);
        joins.add(join);
        String reason = r.str("reason").trim();
        String content = me.nickname + " 申请加入 " + team.name + (reason.isEmpty() ? "" : "：" + reason);
        JSONObject extra = new JSONObject().put("team_join_id", join.id).put("team_id", team.id).put("user_id", me.id);
        join.messages.add(server.messages.send(team.ownerId, MessageApi.TYPE_TEAM_JOIN, "入队申请", content, extra)
                .link(me.nickname, "yuezhan://user?user_id=" + me.id)
                .link(team.name, "yuezhan://team?team_id=" + team.id));
        return null;
    }

    private void close(JoinRequest join) {
        join.pending = false;
        for (MessageApi.Message m : join.messages) {
            m.handled = true;
            m.read = true;
        }
    }

    /** The path id is the team_join_id of the request message (what the app sends); agree 1 or 0. */
    private JSONObject joinReply(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        int id = r.pathInt("id");
        JoinRequest join = id >= 1 && id <= joins.size() ? joins.get(id - 1) : null;
        if (join == null) {
            throw StandInServer.notFound("申请不存在");
        }
        Team team = requireAdmin(join.teamId, me);
        StandInServer.check(join.pending, StandInServer.bad("该申请已处理"));
        close(join);
        boolean agree = r.integer("agree", 0) == 1;
        String reason = r.str("reason").trim();
        if (agree && !team.players.containsKey(join.userId)) {
            addPlayer(team, join.userId);
        }
        String content = agree ? "你已加入 " + team.name
                : team.name + " 拒绝了你的入队申请" + (reason.isEmpty() ? "" : "：" + reason);
        server.messages.send(join.userId, MessageApi.TYPE_NOTICE, agree ? "入队成功" : "入队申请被拒绝", content,
                new JSONObject().put("team_id", team.id)).link(team.name, "yuezhan://team?team_id=" + team.id);
        return new JSONObject().put("team", json(team, me));
    }

    private JSONObject inviteCode(StandInServer.Request r) throws JSONException {
        Team team = requireAdmin(r.pathInt("id"), r.userId());
        return new JSONObject().put("invite_code", team.inviteCode);
    }

    private JSONObject changeInviteCode(StandInServer.Request r) throws JSONException {
        Team team = requireAdmin(r.pathInt("id"), r.userId());
        team.inviteCode = newInviteCode();
        return new JSONObject().put("invite_code", team.inviteCode);
    }

    private JSONObject notice(StandInServer.Request r) {
        Team team = requireAdmin(r.pathInt("id"), r.userId());
        server.messages.addTeamNotice(team.id, r.need("notice"));
        return null;
    }
}
