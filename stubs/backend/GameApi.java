/*
 * Stand-in backend, games area (not the real service): games come into being when an invitation's application is
 * agreed (InvitationApi) or when a team records a past game against a named opponent; lists by city and by team;
 * one game as the viewer sees it, cancelling, each side's score report (the score counts once both agree), the
 * comments, and per player of each side: appearance, goals, assists and the admins' ratings. All state in memory.
 *
 * game_status as the app reads it: -1 cancelled, 0 not started, 1 started (score not agreed yet), 2 finished
 * (both sides reported the same score). A side's home_score/away_score are its own report, absent until made.
 */
package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameApi {
    public static final class Game {
        public final int id;
        public final int homeTeamId;
        /** 0 for a recorded game against a team that is not on the server. */
        public final int awayTeamId;
        public final long startTime;
        public final int invitationId;
        public String opponentName = "";
        public String courtName = "";
        public boolean cancelled;
        /** Both reports agree (a recorded past game is scored from the start); then homeScore:awayScore. */
        public boolean scored;
        public int homeScore;
        public int awayScore;
        /** Each side's report {home, away}, null until made. */
        int[] homeReport;
        int[] awayReport;
        /** Per side (team id) and player (user id). */
        final Map<Integer, Map<Integer, Stat>> stats = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();

        Game(int id, int homeTeamId, int awayTeamId, long startTime, int invitationId) {
            this.id = id;
            this.homeTeamId = homeTeamId;
            this.awayTeamId = awayTeamId;
            this.startTime = startTime;
            this.invitationId = invitationId;
        }
    }

    /** One player's line in one game. */
    static final class Stat {
        boolean appearance;
        int goals;
        int assists;
        /** Rating by rater (user id). */
        final Map<Integer, Double> ratings = new LinkedHashMap<>();

        double average() {
            double sum = 0;
            for (double v : ratings.values()) {
                sum += v;
            }
            return ratings.isEmpty() ? 0 : sum / ratings.size();
        }
    }

    static final class Comment {
        final int id;
        final int userId;
        final int replyToUserId;
        final String content;
        final int createTime = StandInServer.now();

        Comment(int id, int userId, int replyToUserId, String content) {
            this.id = id;
            this.userId = userId;
            this.replyToUserId = replyToUserId;
            this.content = content;
        }
    }

    private final StandInServer server;
    private final List<Game> games = new ArrayList<>();
    private int nextCommentId = 1;

    GameApi(StandInServer server) {
        this.server = server;
        server.users.extras.add((user, json) -> {
            int[] t = totals(0, user.id);
            json.put("goal_count", t[0]).put("assistant_count", t[1]).put("game_count", t[2]);
        });
        server.route("GET", "games", this::list);
        server.route("GET", "team/{id}/games", this::teamList);
        server.route("POST", "team/{id}/game/history", this::history);
        server.route("GET", "game/{id}", this::detail);
        server.route("POST", "game/{id}/cancel", this::cancel);
        server.route("POST", "game/{id}/score", this::score);
        server.route("GET", "game/{id}/comments", this::comments);
        server.route("POST", "game/{id}/comment", this::comment);
        server.route("DELETE", "game/{id}/comment/{commentId}", this::deleteComment);
        server.route("GET", "game/{id}/presentations", r -> sides(r, false));
        server.route("POST", "game/{id}/presentation", this::presentation);
        server.route("GET", "game/{id}/goal_assists", r -> sides(r, true));
        server.route("POST", "game/{id}/goal", r -> counts(r, "goals", true));
        server.route("POST", "game/{id}/assist", r -> counts(r, "assists", false));
        server.route("GET", "game/{id}/player_scores", r -> sides(r, true));
        server.route("POST", "game/{id}/player_score", this::rate);
    }

    // ---- for other areas

    /** A game between two teams of the server; both count it. */
    public Game create(TeamApi.Team home, TeamApi.Team away, long startTime, String courtName, int invitationId) {
        Game game = new Game(games.size() + 1, home.id, away.id, startTime, invitationId);
        game.courtName = courtName == null ? "" : courtName;
        games.add(game);
        home.gameCount++;
        away.gameCount++;
        return game;
    }

    /** {goals, assists, appearances} of a player in the games not cancelled, for one side (team id) or for all (0). */
    int[] totals(int teamId, int userId) {
        int[] t = new int[3];
        for (Game g : games) {
            for (Map.Entry<Integer, Map<Integer, Stat>> side : g.stats.entrySet()) {
                Stat st = side.getValue().get(userId);
                if (!g.cancelled && st != null && (teamId == 0 || side.getKey() == teamId)) {
                    t[0] += st.goals;
                    t[1] += st.assists;
                    t[2] += st.appearance ? 1 : 0;
                }
            }
        }
        return t;
    }

    public Game get(int id) {
        return id >= 1 && id <= games.size() ? games.get(id - 1) : null;
    }

    /** The GAME object of the lists (no viewer: no admin flags). */
    public JSONObject json(Game g) throws JSONException {
        return json(g, 0);
    }

    /** -1 cancelled, 0 not started, 1 started, 2 finished (the score agreed). */
    public static int status(Game g) {
        if (g.cancelled) {
            return -1;
        }
        if (StandInServer.now() < g.startTime) {
            return 0;
        }
        return g.scored ? 2 : 1;
    }

    /** The GAME object as the viewer (a user id, or 0) sees it. */
    public JSONObject json(Game g, int viewerId) throws JSONException {
        int status = status(g);
        String desc = status == -1 ? "已取消" : status == 0 ? "未开始" : status == 1 ? "待确认比分" : "已结束";
        return new JSONObject()
                .put("game_id", g.id)
                .put("home", side(g, g.homeTeamId, g.homeReport, viewerId))
                .put("away", side(g, g.awayTeamId, g.awayReport, viewerId))
                .put("game_status", status)
                .put("game_status_desc", desc)
                .put("start_time", StandInServer.time(g.startTime))
                .put("court_name", g.courtName)
                .put("home_score", g.scored ? String.valueOf(g.homeScore) : "")
                .put("away_score", g.scored ? String.valueOf(g.awayScore) : "")
                .put("invitation_id", g.invitationId);
    }

    /** {team_id, name, logo, is_admin, is_owner} plus the side's own report when made. */
    private JSONObject side(Game g, int teamId, int[] report, int viewerId) throws JSONException {
        TeamApi.Team team = server.teams.get(teamId);
        JSONObject json = team != null ? server.teams.brief(team)
                .put("is_admin", viewerId > 0 && server.teams.isAdmin(teamId, viewerId))
                .put("is_owner", viewerId > 0 && team.ownerId == viewerId)
                : new JSONObject().put("team_id", "0").put("name", g.opponentName).put("logo", "")
                .put("is_admin", false).put("is_owner", false);
        if (team == null && g.scored) {
            report = new int[]{g.homeScore, g.awayScore};
        }
        if (report != null) {
            json.put("home_score", String.valueOf(report[0])).put("away_score", String.valueOf(report[1]));
        }
        return json;
    }

    private boolean plays(Game g, int teamId) {
        return g.homeTeamId == teamId || g.awayTeamId == teamId;
    }

    private boolean inCity(Game g, int cityId) {
        TeamApi.Team home = server.teams.get(g.homeTeamId);
        TeamApi.Team away = server.teams.get(g.awayTeamId);
        return (home != null && home.cityId == cityId) || (away != null && away.cityId == cityId);
    }

    /** Latest start first. */
    private JSONObject page(StandInServer.Request r, int teamId, int cityId) throws JSONException {
        List<Game> picked = new ArrayList<>();
        for (Game g : games) {
            // A cancelled game leaves the city's list; the teams keep it in theirs.
            if (teamId > 0 ? plays(g, teamId) : !g.cancelled && (cityId <= 0 || inCity(g, cityId))) {
                picked.add(g);
            }
        }
        picked.sort((a, b) -> a.startTime != b.startTime ? Long.compare(b.startTime, a.startTime) : b.id - a.id);
        List<JSONObject> out = new ArrayList<>();
        for (Game g : picked) {
            out.add(json(g));
        }
        return StandInServer.page(r, out, "games");
    }

    // ---- handlers

    /** team_id > 0: that team's games; else city_id > 0: games with a team of that city; else all. */
    private JSONObject list(StandInServer.Request r) throws JSONException {
        r.userId();
        int teamId = r.integer("team_id", 0);
        if (teamId > 0) {
            server.teams.require(teamId);
        }
        return page(r, teamId, r.integer("city_id", 0));
    }

    private JSONObject teamList(StandInServer.Request r) throws JSONException {
        r.userId();
        return page(r, server.teams.require(r.pathInt("id")).id, 0);
    }

    /** A past game: {home_score, away_score, is_home, open_time, opposite_team_name}; the scores are home / away. */
    private JSONObject history(StandInServer.Request r) throws JSONException {
        TeamApi.Team team = server.teams.requireAdmin(r.pathInt("id"), r.userId());
        String opponent = r.need("opposite_team_name");
        long time = InvitationApi.seconds(r.number("open_time", 0));
        StandInServer.check(time > 0, StandInServer.bad("请选择比赛时间"));
        String isHome = r.str("is_home");
        boolean home = isHome.equals("true") || isHome.equals("1") || isHome.isEmpty();
        Game game = new Game(games.size() + 1, home ? team.id : 0, home ? 0 : team.id, time, 0);
        game.opponentName = opponent;
        game.scored = true;
        game.homeScore = r.integer("home_score", 0);
        game.awayScore = r.integer("away_score", 0);
        if (home) {
            game.homeReport = new int[]{game.homeScore, game.awayScore};
        } else {
            game.awayReport = new int[]{game.homeScore, game.awayScore};
        }
        games.add(game);
        team.gameCount++;
        return new JSONObject().put("game", json(game));
    }

    // ---- one game

    private Game require(int id) {
        Game g = get(id);
        if (g == null) {
            throw StandInServer.notFound("比赛不存在");
        }
        return g;
    }

    /** The side's team of the game; 400 when team_id is not one of them, 403 unless the user is its admin. */
    private TeamApi.Team adminSide(Game g, StandInServer.Request r, int me) {
        int teamId = r.integer("team_id", 0);
        StandInServer.check(teamId > 0 && plays(g, teamId), StandInServer.bad("该球队没有参加这场比赛"));
        return server.teams.requireAdmin(teamId, me);
    }

    private Stat stat(Game g, int teamId, int userId) {
        return g.stats.computeIfAbsent(teamId, k -> new LinkedHashMap<>()).computeIfAbsent(userId, k -> new Stat());
    }

    /** {"game"}; message_id marks that message read. */
    private JSONObject detail(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Game g = require(r.pathInt("id"));
        server.messages.markRead(me, r.integer("message_id", 0));
        return new JSONObject().put("game", json(g, me));
    }

    /** An admin of either side cancels a game that has no agreed score. */
    private JSONObject cancel(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Game g = require(r.pathInt("id"));
        StandInServer.check(server.teams.isAdmin(g.homeTeamId, me) || server.teams.isAdmin(g.awayTeamId, me),
                StandInServer.forbidden("只有参赛球队的管理员可以取消比赛"));
        StandInServer.check(!g.cancelled, StandInServer.bad("比赛已经取消"));
        StandInServer.check(!g.scored, StandInServer.bad("比赛已经结束，不能取消"));
        g.cancelled = true;
        return new JSONObject().put("game", json(g, me));
    }

    /** {team_id, home_score, away_score}: that side's report; the score counts once both sides report the same. */
    private JSONObject score(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Game g = require(r.pathInt("id"));
        TeamApi.Team team = adminSide(g, r, me);
        StandInServer.check(!g.cancelled, StandInServer.bad("比赛已经取消"));
        StandInServer.check(status(g) != 0, StandInServer.bad("比赛还没有开始，不能录入比分"));
        int home = r.integer("home_score", -1);
        int away = r.integer("away_score", -1);
        StandInServer.check(home >= 0 && away >= 0, StandInServer.bad("比分不正确"));
        int[] report = {home, away};
        if (team.id == g.homeTeamId) {
            g.homeReport = report;
        } else {
            g.awayReport = report;
        }
        // A side that is not on the server (a recorded past game) agrees with the other one.
        int[] other = team.id == g.homeTeamId ? (g.awayTeamId == 0 ? report : g.awayReport)
                : (g.homeTeamId == 0 ? report : g.homeReport);
        g.scored = other != null && other[0] == home && other[1] == away;
        if (g.scored) {
            g.homeScore = home;
            g.awayScore = away;
        }
        return new JSONObject().put("game", json(g, me));
    }

    private JSONObject commentJson(Comment c) throws JSONException {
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

    /** {"comments", "total_count"}, newest first. */
    private JSONObject comments(StandInServer.Request r) throws JSONException {
        r.userId();
        Game g = require(r.pathInt("id"));
        List<JSONObject> out = new ArrayList<>();
        for (int i = g.comments.size() - 1; i >= 0; i--) {
            out.add(commentJson(g.comments.get(i)));
        }
        return StandInServer.page(r, out, "comments");
    }

    /** {content, reply_to_comment_id?}; answers the COMMENT itself. */
    private JSONObject comment(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Game g = require(r.pathInt("id"));
        String content = r.need("content");
        int replyId = r.integer("reply_to_comment_id", 0);
        int replyTo = 0;
        for (Comment c : g.comments) {
            if (c.id == replyId) {
                replyTo = c.userId;
            }
        }
        StandInServer.check(replyId <= 0 || replyTo > 0, StandInServer.notFound("回复的评论不存在"));
        Comment comment = new Comment(nextCommentId++, me, replyTo, content);
        g.comments.add(comment);
        return commentJson(comment);
    }

    /** Only the author deletes a comment. */
    private JSONObject deleteComment(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Game g = require(r.pathInt("id"));
        int id = r.pathInt("commentId");
        for (Iterator<Comment> it = g.comments.iterator(); it.hasNext(); ) {
            Comment c = it.next();
            if (c.id == id) {
                StandInServer.check(c.userId == me, StandInServer.forbidden("只能删除自己的评论"));
                it.remove();
                return new JSONObject();
            }
        }
        throw StandInServer.notFound("评论不存在");
    }

    /** One player's GAME STATISTICS object. */
    private JSONObject statJson(Game g, TeamApi.Team team, TeamApi.Player p, int viewerId) throws JSONException {
        Stat st = stat(g, team.id, p.userId);
        Double mine = st.ratings.get(viewerId);
        JSONObject json = new JSONObject()
                .put("team_id", team.id)
                .put("player_id", p.userId)
                .put("user_id", p.userId)
                .put("nickname", server.users.require(p.userId).nickname)
                .put("is_appearance", st.appearance)
                .put("goal_count", st.goals)
                .put("assist_count", st.assists)
                .put("avg_player_score", st.average())
                .put("my_score", mine == null ? 0 : mine);
        if (p.number != null && p.number.trim().matches("\\d{1,3}")) {
            json.put("number", Integer.parseInt(p.number.trim()));
        }
        return json;
    }

    /**
     * {"home": [...], "away": [...]}: every player of each side (appearances), or only those who appeared or have
     * goals, assists or ratings (goal/assist and rating lists).
     */
    private JSONObject sides(StandInServer.Request r, boolean played) throws JSONException {
        int me = r.userId();
        Game g = require(r.pathInt("id"));
        JSONObject out = new JSONObject();
        for (String key : new String[]{"home", "away"}) {
            JSONArray list = new JSONArray();
            TeamApi.Team team = server.teams.get(key.equals("home") ? g.homeTeamId : g.awayTeamId);
            if (team != null) {
                for (TeamApi.Player p : team.players.values()) {
                    Stat st = stat(g, team.id, p.userId);
                    if (!played || st.appearance || st.goals > 0 || st.assists > 0 || !st.ratings.isEmpty()) {
                        list.put(statJson(g, team, p, me));
                    }
                }
            }
            out.put(key, list);
        }
        return out;
    }

    /** The side's player for a key of the app's maps (the player id as text); 400 when not in the team. */
    private TeamApi.Player player(TeamApi.Team team, String key) {
        TeamApi.Player p = null;
        try {
            p = team.players.get(Integer.parseInt(key.trim()));
        } catch (NumberFormatException e) {
            // falls through to the error
        }
        StandInServer.check(p != null, StandInServer.bad("球员不在该球队: " + key));
        return p;
    }

    /** {team_id, appearances: {player_id: bool}} or {team_id, numbers: [shirt number...]}: who played for that side. */
    private JSONObject presentation(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Game g = require(r.pathInt("id"));
        TeamApi.Team team = adminSide(g, r, me);
        StandInServer.check(!g.cancelled, StandInServer.bad("比赛已经取消"));
        JSONObject appearances = r.params.optJSONObject("appearances");
        if (appearances != null) {
            for (Iterator<String> it = appearances.keys(); it.hasNext(); ) {
                String key = it.next();
                stat(g, team.id, player(team, key).userId).appearance = appearances.optBoolean(key);
            }
        } else {
            JSONArray numbers = r.array("numbers");
            for (TeamApi.Player p : team.players.values()) {
                boolean played = false;
                for (int i = 0; i < numbers.length(); i++) {
                    played |= p.number != null && !p.number.trim().isEmpty()
                            && p.number.trim().equals(numbers.optString(i).trim());
                }
                stat(g, team.id, p.userId).appearance = played;
            }
        }
        return sides(r, false);
    }

    /** {team_id, goals|assists: {player_id: count}}: the side's counts, once the game has started. */
    private JSONObject counts(StandInServer.Request r, String key, boolean goals) throws JSONException {
        int me = r.userId();
        Game g = require(r.pathInt("id"));
        TeamApi.Team team = adminSide(g, r, me);
        int status = status(g);
        StandInServer.check(status == 1 || status == 2, StandInServer.bad("比赛还没有开始或已经取消"));
        JSONObject values = r.params.optJSONObject(key);
        StandInServer.check(values != null, StandInServer.bad("缺少参数 " + key));
        for (Iterator<String> it = values.keys(); it.hasNext(); ) {
            String k = it.next();
            int count = Math.max(0, values.optInt(k));
            Stat st = stat(g, team.id, player(team, k).userId);
            if (goals) {
                st.goals = count;
            } else {
                st.assists = count;
            }
        }
        return sides(r, true);
    }

    /**
     * {team_id, scores: {player_id: rating}}: the admin's ratings (0..10) of that side's players. The app sends
     * every row; a row still showing the player's average is not a rating, and a player the admin already rated
     * keeps that rating.
     */
    private JSONObject rate(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Game g = require(r.pathInt("id"));
        TeamApi.Team team = adminSide(g, r, me);
        int status = status(g);
        StandInServer.check(status == 1 || status == 2, StandInServer.bad("比赛还没有开始或已经取消"));
        JSONObject values = r.params.optJSONObject("scores");
        StandInServer.check(values != null, StandInServer.bad("缺少参数 scores"));
        for (Iterator<String> it = values.keys(); it.hasNext(); ) {
            String k = it.next();
            Stat st = stat(g, team.id, player(team, k).userId);
            double value = values.optDouble(k, 0);
            if (st.ratings.containsKey(me) || Double.isNaN(value) || Math.abs(value - st.average()) < 0.001) {
                continue;
            }
            st.ratings.put(me, Math.max(0, Math.min(10, value)));
        }
        return sides(r, true);
    }
}
