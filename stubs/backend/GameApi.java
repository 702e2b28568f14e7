/*
 * Stand-in backend, games area (not the real service): games come into being when an invitation's application is
 * agreed (InvitationApi) or when a team records a past game against a named opponent; lists by city and by team.
 * All state in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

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
        public boolean scored;
        public int homeScore;
        public int awayScore;

        Game(int id, int homeTeamId, int awayTeamId, long startTime, int invitationId) {
            this.id = id;
            this.homeTeamId = homeTeamId;
            this.awayTeamId = awayTeamId;
            this.startTime = startTime;
            this.invitationId = invitationId;
        }
    }

    private final StandInServer server;
    private final List<Game> games = new ArrayList<>();

    GameApi(StandInServer server) {
        this.server = server;
        server.route("GET", "games", this::list);
        server.route("GET", "team/{id}/games", this::teamList);
        server.route("POST", "team/{id}/game/history", this::history);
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

    public Game get(int id) {
        return id >= 1 && id <= games.size() ? games.get(id - 1) : null;
    }

    /** The GAME object of the lists. */
    public JSONObject json(Game g) throws JSONException {
        int status;
        String desc;
        if (g.cancelled) {
            status = 4;
            desc = "已取消";
        } else if (g.scored) {
            status = 3;
            desc = "已结束";
        } else if (StandInServer.now() < g.startTime) {
            status = 1;
            desc = "未开始";
        } else {
            status = 2;
            desc = "待录入比分";
        }
        return new JSONObject()
                .put("game_id", g.id)
                .put("home", side(g.homeTeamId, g.opponentName))
                .put("away", side(g.awayTeamId, g.opponentName))
                .put("game_status", status)
                .put("game_status_desc", desc)
                .put("start_time", StandInServer.time(g.startTime))
                .put("court_name", g.courtName)
                .put("home_score", g.scored ? String.valueOf(g.homeScore) : "")
                .put("away_score", g.scored ? String.valueOf(g.awayScore) : "")
                .put("invitation_id", g.invitationId);
    }

    private JSONObject side(int teamId, String name) throws JSONException {
        TeamApi.Team team = server.teams.get(teamId);
        return team != null ? server.teams.brief(team)
                : new JSONObject().put("team_id", "0").put("name", name).put("logo", "");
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
            if (teamId > 0 ? plays(g, teamId) : cityId <= 0 || inCity(g, cityId)) {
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
        games.add(game);
        team.gameCount++;
        return new JSONObject().put("game", json(game));
    }
}
