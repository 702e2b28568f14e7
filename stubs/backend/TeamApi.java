/*
 * Stand-in backend, teams area (not the real service): creating a team (the creator becomes its owner and first
 * player), the team list of a city, one team as the caller sees it, players, joining (a request the owner answers
 * through a message, or at once with the team's invite code), the invite code and team notices. Fills the "teams"
 * of every USER object. Also: editing a team, a player's number and positions, admins, the leaderboard (from the
 * games area's player lines), the team's QR code (a real PNG of the join link, drawn with zxing and served from the
 * file store) and the finances: one account per player plus virtual players, each record changing the balances.
 * All state in memory.
 */
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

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
        /** Finance accounts of virtual players by their account id (members' accounts live on Player). */
        final Map<Integer, Account> virtualAccounts = new LinkedHashMap<>();
        /** The QR image URL and what it encodes, made on first request and again when the invite code changes. */
        String qrUrl;
        String qrText;
        long qrExpires;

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
        final Account account;

        Player(int userId) {
            this.userId = userId;
            this.account = new Account(userId, null);
        }
    }

    /** One finance account: a member's (nickname from the user) or a virtual player's. */
    static final class Account {
        final int id;
        final String virtualName;
        BigDecimal balance = BigDecimal.ZERO;
        /** Newest first: {time, remark, type, money, balance}. */
        final List<JSONObject> logs = new ArrayList<>();

        Account(int id, String virtualName) {
            this.id = id;
            this.virtualName = virtualName;
        }
    }

    /** Virtual players' account ids start here, above every user id. */
    private static final int VIRTUAL_ID_BASE = 1000000;
    private int virtualCounter;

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
        server.route("POST", "team/update", this::update);
        server.route("GET", "team/{id}/player/{pid}", this::player);
        server.route("PUT", "team/{id}/player/{pid}", this::editPlayer);
        server.route("POST", "team/{id}/player/{pid}/admin", this::setAdmin);
        server.route("DELETE", "team/{id}/player/{pid}/admin", this::unsetAdmin);
        server.route("GET", "team/{id}/leaderboard", this::leaderboard);
        server.route("GET", "team/{id}/qrcode", this::qrcode);
        server.route("GET", "team/{id}/finance", this::finances);
        server.route("POST", "team/{id}/finance", this::addFinance);
        server.route("DELETE", "team/{id}/finance/{pid}", this::deleteVirtual);
        server.route("POST", "team/{id}/virtual_player", this::createVirtual);
        server.route("GET", "team/{id}/player/{pid}/finance", this::playerFinance);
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

    /** Any member may read the code to invite friends; only the owner and admins renew it. */
    private JSONObject inviteCode(StandInServer.Request r) throws JSONException {
        Team team = requireMember(r.pathInt("id"), r.userId());
        return new JSONObject().put("invite_code", team.inviteCode);
    }

    private JSONObject changeInviteCode(StandInServer.Request r) throws JSONException {
        Team team = requireAdmin(r.pathInt("id"), r.userId());
        team.inviteCode = newInviteCode();
        team.qrUrl = null;
        return new JSONObject().put("invite_code", team.inviteCode);
    }

    private JSONObject notice(StandInServer.Request r) {
        Team team = requireAdmin(r.pathInt("id"), r.userId());
        server.messages.addTeamNotice(team.id, r.need("notice"));
        return null;
    }

    // ---- team info, players, admins

    /** {id, name?, intro?, logo?, banner?, province_id?, city_id?}: owner or admin; answers {"team"}. */
    private JSONObject update(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Team team = requireAdmin(r.integer("id", 0), me);
        if (r.has("name")) {
            String name = r.need("name");
            for (Team other : teams.values()) {
                StandInServer.check(other == team || !other.name.equals(name), StandInServer.bad("球队名称已被使用"));
            }
            team.name = name;
        }
        if (r.has("intro")) {
            team.intro = r.str("intro");
        }
        if (r.has("logo")) {
            team.logo = r.str("logo");
        }
        if (r.has("banner")) {
            team.banner = r.str("banner");
        }
        if (r.integer("city_id", 0) > 0) {
            team.provinceId = r.integer("province_id", team.provinceId);
            team.cityId = r.integer("city_id", 0);
        }
        return new JSONObject().put("team", json(team, me));
    }

    private Player requirePlayer(Team team, int userId) {
        Player p = team.players.get(userId);
        if (p == null) {
            throw StandInServer.notFound("球员不存在");
        }
        return p;
    }

    private JSONObject player(StandInServer.Request r) throws JSONException {
        r.userId();
        Team team = require(r.pathInt("id"));
        return new JSONObject().put("player", playerJson(team, requirePlayer(team, r.pathInt("pid"))));
    }

    /** {number, positions}: the player himself, or an admin; answers {"player"}. */
    private JSONObject editPlayer(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Team team = require(r.pathInt("id"));
        Player p = requirePlayer(team, r.pathInt("pid"));
        StandInServer.check(p.userId == me || isAdmin(team.id, me), StandInServer.forbidden("只能修改自己的信息"));
        String number = r.need("number");
        StandInServer.check(number.matches("\\d{1,3}"), StandInServer.bad("球衣号码应为数字"));
        for (Player other : team.players.values()) {
            StandInServer.check(other == p || !number.equals(other.number), StandInServer.bad("该球衣号码已被使用"));
        }
        JSONArray positions = r.array("positions");
        StandInServer.check(positions.length() > 0, StandInServer.bad("请选择球员位置"));
        p.number = number;
        p.positions = positions;
        return new JSONObject().put("player", playerJson(team, p));
    }

    private JSONObject setAdmin(StandInServer.Request r) throws JSONException {
        return admin(r, true);
    }

    private JSONObject unsetAdmin(StandInServer.Request r) throws JSONException {
        return admin(r, false);
    }

    /** Only the owner grants or revokes; the owner stays admin. */
    private JSONObject admin(StandInServer.Request r, boolean admin) throws JSONException {
        int me = r.userId();
        Team team = require(r.pathInt("id"));
        StandInServer.check(team.ownerId == me, StandInServer.forbidden("只有队长可以设置管理员"));
        Player p = requirePlayer(team, r.pathInt("pid"));
        StandInServer.check(p.userId != team.ownerId, StandInServer.bad("不能修改队长的权限"));
        p.admin = admin;
        return new JSONObject().put("player", playerJson(team, p));
    }

    /** Goals, then assists, then appearances of each player for this team over its games. */
    private JSONObject leaderboard(StandInServer.Request r) throws JSONException {
        r.userId();
        Team team = require(r.pathInt("id"));
        final Map<Integer, int[]> totals = new LinkedHashMap<>();
        for (Player p : team.players.values()) {
            totals.put(p.userId, server.games.totals(team.id, p.userId));
        }
        List<Integer> order = new ArrayList<>(totals.keySet());
        Collections.sort(order, (a, b) -> {
            int[] x = totals.get(a);
            int[] y = totals.get(b);
            for (int i = 0; i < 3; i++) {
                if (x[i] != y[i]) {
                    return Integer.compare(y[i], x[i]);
                }
            }
            return 0;
        });
        JSONArray out = new JSONArray();
        for (int userId : order) {
            int[] t = totals.get(userId);
            out.put(playerJson(team, team.players.get(userId))
                    .put("goal_count", String.valueOf(t[0]))
                    .put("goal", String.valueOf(t[0]))
                    .put("assist_count", t[1])
                    .put("assistant_count", String.valueOf(t[1]))
                    .put("appearance_count", t[2]));
        }
        return new JSONObject().put("players", out);
    }

    // ---- QR code

    /** The join link the QR code carries: action=join_team with the team id and its invite code. */
    public String joinLink(Team team) {
        return server.url() + "team/join?action=join_team&team_id=" + team.id + "&invite_code=" + team.inviteCode;
    }

    /** Members only: {"url_qrcode", "expired_time"}; the image is valid for 7 days or until the code changes. */
    private JSONObject qrcode(StandInServer.Request r) throws Exception {
        Team team = requireMember(r.pathInt("id"), r.userId());
        String text = joinLink(team);
        if (team.qrUrl == null || !text.equals(team.qrText) || team.qrExpires < StandInServer.now()) {
            team.qrText = text;
            team.qrUrl = server.storeFile("team_" + team.id + "_qrcode.png", qrPng(text, 8));
            team.qrExpires = StandInServer.now() + 7L * 24 * 3600;
        }
        return new JSONObject().put("url_qrcode", team.qrUrl).put("expired_time", StandInServer.time(team.qrExpires));
    }

    /** A black-on-white PNG of the text's QR code, scale pixels per module. */
    static byte[] qrPng(String text, int scale) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 4);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, hints);
        int w = matrix.getWidth() * scale;
        int h = matrix.getHeight() * scale;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) {
                raw.write(matrix.get(x / scale, y / scale) ? 0 : 255);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[]{8, 0, 0, 0, 0}); // 8-bit greyscale
        chunk(png, "IHDR", ihdr.toByteArray());
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    // ---- finances

    private String accountName(Account a) {
        return a.virtualName != null ? a.virtualName : server.users.require(a.id).nickname;
    }

    private static String money(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private JSONObject accountJson(Account a) throws JSONException {
        return new JSONObject()
                .put("player_id", a.id)
                .put("nickname", accountName(a))
                .put("balance", money(a.balance))
                .put("is_virtual", a.virtualName != null);
    }

    /** The account of a member or virtual player of the team; 404 otherwise. */
    private Account requireAccount(Team team, int id) {
        Player p = team.players.get(id);
        Account a = p != null ? p.account : team.virtualAccounts.get(id);
        if (a == null) {
            throw StandInServer.notFound("经费账户不存在");
        }
        return a;
    }

    /** Members see every account: {"finances", "auth_add"} (auth_add: the caller may add records). */
    private JSONObject finances(StandInServer.Request r) throws JSONException {
        int me = r.userId();
        Team team = requireMember(r.pathInt("id"), me);
        JSONArray out = new JSONArray();
        for (Player p : team.players.values()) {
            out.put(accountJson(p.account));
        }
        for (Account a : team.virtualAccounts.values()) {
            out.put(accountJson(a));
        }
        return new JSONObject().put("finances", out).put("auth_add", isAdmin(team.id, me));
    }

    private static BigDecimal amount(StandInServer.Request r, String name, boolean positive) {
        String text = r.need(name);
        try {
            BigDecimal value = new BigDecimal(text);
            StandInServer.check(!positive || value.signum() > 0, StandInServer.bad("金额必须大于0"));
            return value;
        } catch (NumberFormatException e) {
            throw StandInServer.bad("金额格式错误");
        }
    }

    /** {money, players_ids, remark, time (ms, optional), type 1 payment in | 2 spending}: owner or admin. */
    private JSONObject addFinance(StandInServer.Request r) throws JSONException {
        Team team = requireAdmin(r.pathInt("id"), r.userId());
        BigDecimal value = amount(r, "money", true);
        int type = r.integer("type", 1);
        StandInServer.check(type == 1 || type == 2, StandInServer.bad("类型错误"));
        JSONArray ids = r.array("players_ids");
        StandInServer.check(ids.length() > 0, StandInServer.bad("请选择球员"));
        List<Account> accounts = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            int id;
            try {
                id = Integer.parseInt(String.valueOf(ids.get(i)).trim());
            } catch (NumberFormatException e) {
                throw StandInServer.bad("球员错误");
            }
            accounts.add(requireAccount(team, id));
        }
        long millis = r.number("time", 0);
        long seconds = millis > 0 ? millis / 1000L : StandInServer.now();
        String remark = r.str("remark").trim();
        for (Account a : accounts) {
            a.balance = type == 1 ? a.balance.add(value) : a.balance.subtract(value);
            a.logs.add(0, new JSONObject()
                    .put("time", StandInServer.time(seconds))
                    .put("remark", remark)
                    .put("type", String.valueOf(type))
                    .put("money", money(value))
                    .put("balance", money(a.balance)));
        }
        return finances(r);
    }

    /** {nickname, balance}: owner or admin; answers {"finance"}. */
    private JSONObject createVirtual(StandInServer.Request r) throws JSONException {
        Team team = requireAdmin(r.pathInt("id"), r.userId());
        String nickname = r.need("nickname");
        BigDecimal balance = amount(r, "balance", false);
        Account a = new Account(VIRTUAL_ID_BASE + (++virtualCounter), nickname);
        a.balance = balance;
        team.virtualAccounts.put(a.id, a);
        return new JSONObject().put("finance", accountJson(a));
    }

    /** Removes a virtual player's account (members' accounts stay with the member). */
    private JSONObject deleteVirtual(StandInServer.Request r) {
        Team team = requireAdmin(r.pathInt("id"), r.userId());
        int id = r.pathInt("pid");
        StandInServer.check(!team.players.containsKey(id), StandInServer.bad("只能删除虚拟球员账户"));
        StandInServer.check(team.virtualAccounts.remove(id) != null, StandInServer.notFound("经费账户不存在"));
        return null;
    }

    /** Members: {"player": {nickname, balance}, "logs": [...], total_count}, logs newest first and paged. */
    private JSONObject playerFinance(StandInServer.Request r) throws JSONException {
        Team team = requireMember(r.pathInt("id"), r.userId());
        Account a = requireAccount(team, r.pathInt("pid"));
        JSONObject answer = StandInServer.page(r, a.logs, "logs");
        return answer.put("player", new JSONObject().put("nickname", accountName(a)).put("balance", money(a.balance)));
    }
}
