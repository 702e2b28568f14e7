/*
 * Stand-in backend, users area (not the real service): sign-up and sign-in by mobile or WeChat, profiles, password
 * change and reset, push device binding, the chat (IM) token, plus the stand-ins for the outside services the
 * sign-in uses: the SMS gateway (POST stub/sms/send prints the code) and WeChat authorization
 * (POST stub/wechat/authorize). All state in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
    public static final int SOURCE_MOBILE = 1;
    public static final int SOURCE_WECHAT = 2;

    public static final class User {
        public final int id;
        public final int source;
        public final int createTime;
        public String username;
        public String nickname;
        public String avatar = "";
        public String mobile = "";
        public String password = "";
        public String openid;
        public Integer referrerId;
        public JSONObject pushDevice;

        User(int id, int source) {
            this.id = id;
            this.source = source;
            this.createTime = StandInServer.now();
        }
    }

    /** Later areas add one of these to fill teams and counts into every USER object. */
    public interface Extra {
        void fill(User user, JSONObject json) throws JSONException;
    }

    public final List<Extra> extras = new ArrayList<>();

    private final StandInServer server;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> byMobile = new HashMap<>();
    private final Map<String, Integer> byOpenid = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> smsSessions = new HashMap<>();
    private final Map<String, String> wechatTokens = new HashMap<>();
    private final Map<Integer, String> imTokenOfUser = new HashMap<>();
    private final Map<String, Integer> imUserOfToken = new HashMap<>();
    private int nextId = 1;

    UserApi(StandInServer server) {
        this.server = server;
        server.route("POST", "user/login", this::login);
        server.route("POST", "user/register", this::register);
        server.route("POST", "user/sms_verify", this::smsVerify);
        server.route("POST", "user/reset_password", this::resetPassword);
        server.route("POST", "user/modify_password", this::modifyPassword);
        server.route("GET", "user/batch", this::batch);
        server.route("GET", "user/{id}", this::info);
        server.route("POST", "user/update", this::update);
        server.route("POST", "user/push", this::bindPush);
        server.route("DELETE", "user/push", this::unbindPush);
        server.route("POST", "stub/sms/send", this::sendSms);
        server.route("POST", "stub/wechat/authorize", this::authorizeWechat);
        server.route("GET", "public/rong_token", this::imToken);
        server.route("POST", "im/connect", this::imConnect);
    }

    // ---- for other areas

    public User get(int id) {
        return users.get(id);
    }

    /** The user; 404 when unknown. */
    public User require(int id) {
        User user = users.get(id);
        if (user == null) {
            throw StandInServer.notFound("用户不存在");
        }
        return user;
    }

    public Collection<User> all() {
        return users.values();
    }

    /** The USER object of the answers. */
    public JSONObject json(User u) throws JSONException {
        JSONObject json = new JSONObject()
                .put("user_id", u.id)
                .put("source", u.source)
                .put("username", u.username)
                .put("nickname", u.nickname)
                .put("avatar", u.avatar)
                .put("mobile", u.mobile)
                .put("teams", new JSONArray())
                .put("create_time", u.createTime)
                .put("created_time", StandInServer.time(u.createTime).substring(0, 10))
                .put("game_count", 0)
                .put("goal_count", 0)
                .put("assistant_count", 0)
                .put("invitation_count", 0)
                .put("last_status_pic", "");
        for (Extra extra : extras) {
            extra.fill(u, json);
        }
        return json;
    }

    String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---- handlers

    private JSONObject signedIn(User user) throws JSONException {
        return new JSONObject().put("user", json(user)).put("session_id", server.newSession(user.id));
    }

    private User create(int source) {
        User user = new User(nextId++, source);
        users.put(user.id, user);
        return user;
    }

    private void checkSmsCode(String mobile, String code) {
        if (!code.equals(smsCodes.get(mobile))) {
            throw StandInServer.bad("验证码错误");
        }
    }

    private JSONObject login(StandInServer.Request r) throws JSONException {
        int source = r.integer("source", 0);
        String username = r.need("username");
        String password = r.need("password");
        if (source == SOURCE_MOBILE) {
            Integer id = byMobile.get(username);
            User user = id == null ? null : users.get(id);
            if (user == null || !user.password.equals(password)) {
                throw StandInServer.bad("手机号或密码错误");
            }
            return signedIn(user);
        }
        if (source == SOURCE_WECHAT) {
            if (!username.equals(wechatTokens.get(password))) {
                throw StandInServer.unauthorized("微信授权无效，请重新授权");
            }
            Integer id = byOpenid.get(username);
            User user = id == null ? null : users.get(id);
            if (user == null) {
                user = create(SOURCE_WECHAT);
                user.username = username;
                user.openid = username;
                user.nickname = "微信用户" + user.id;
                byOpenid.put(username, user.id);
            }
            return signedIn(user);
        }
        throw StandInServer.bad("不支持的登录方式");
    }

    private JSONObject register(StandInServer.Request r) throws JSONException {
        String mobile = r.need("mobile");
        String code = r.need("sms_verify_code");
        String password = r.need("password");
        String nickname = r.need("nickname");
        checkSmsCode(mobile, code);
        if (byMobile.containsKey(mobile)) {
            throw StandInServer.bad("该手机号已注册");
        }
        User user = create(SOURCE_MOBILE);
        user.username = mobile;
        user.mobile = mobile;
        user.password = password;
        user.nickname = nickname;
        byMobile.put(mobile, user.id);
        return signedIn(user);
    }

    private JSONObject smsVerify(StandInServer.Request r) throws JSONException {
        String mobile = r.need("mobile");
        checkSmsCode(mobile, r.need("sms_verify_code"));
        String session = StandInServer.randomToken();
        smsSessions.put(session, mobile);
        return new JSONObject().put("sms_verify_session", session);
    }

    private JSONObject resetPassword(StandInServer.Request r) {
        String password = r.need("password");
        String mobile = smsSessions.get(r.need("sms_verify_session"));
        if (mobile == null) {
            throw StandInServer.bad("验证已失效，请重新获取验证码");
        }
        Integer id = byMobile.get(mobile);
        if (id == null) {
            throw StandInServer.bad("该手机号未注册");
        }
        users.get(id).password = password;
        smsSessions.values().remove(mobile);
        return null;
    }

    private JSONObject modifyPassword(StandInServer.Request r) {
        User user = require(r.userId());
        String newPassword = r.need("new_password");
        if (!user.password.equals(r.str("old_password"))) {
            throw StandInServer.bad("原密码错误");
        }
        user.password = newPassword;
        return null;
    }

    private JSONObject info(StandInServer.Request r) throws JSONException {
        r.userId();
        return new JSONObject().put("user", json(require(r.pathInt("id"))));
    }

    private JSONObject batch(StandInServer.Request r) throws JSONException {
        r.userId();
        JSONArray list = new JSONArray();
        JSONArray ids = r.array("user_ids");
        for (int i = 0; i < ids.length(); i++) {
            User user;
            try {
                user = users.get(Integer.parseInt(ids.getString(i).trim()));
            } catch (NumberFormatException e) {
                user = null;
            }
            if (user != null) {
                list.put(json(user));
            }
        }
        return new JSONObject().put("users", list);
    }

    private JSONObject update(StandInServer.Request r) throws JSONException {
        User user = require(r.userId());
        if (r.has("nickname")) {
            String nickname = r.str("nickname").trim();
            if (nickname.isEmpty()) {
                throw StandInServer.bad("昵称不能为空");
            }
            user.nickname = nickname;
        }
        if (r.has("avatar")) {
            user.avatar = r.str("avatar");
        }
        // The app's NicknameSaveCallback keeps the top-level "avatar" as the member's head.
        return new JSONObject().put("user", json(user)).put("nickname", user.nickname).put("avatar", user.avatar);
    }

    private JSONObject bindPush(StandInServer.Request r) throws JSONException {
        User user = require(r.userId());
        user.pushDevice = new JSONObject()
                .put("device_type", r.integer("device_type", 1))
                .put("client_version", r.str("client_version"))
                .put("device_token", r.str("device_token"));
        return null;
    }

    private JSONObject unbindPush(StandInServer.Request r) {
        require(r.userId()).pushDevice = null;
        return null;
    }

    private JSONObject sendSms(StandInServer.Request r) {
        String mobile = r.need("mobile");
        // A real SMS gateway delivers the code as a text message; here the code is only stored and
        // printed to standard output. %04d pads it with leading zeros to four digits, and a new
        // request for the same mobile replaces the earlier code.
        String code = String.format("%04d", StandInServer.randomInt(10000));
        smsCodes.put(mobile, code);
        System.out.println("[SMS to " + mobile + "] code " + code);
        return null;
    }

    private JSONObject authorizeWechat(StandInServer.Request r) throws JSONException {
        // WeChat issues the openid itself once the user agrees; here the caller picks it. A blank
        // openid is replaced by "wx" plus the first 26 characters of a random token.
        String openid = r.str("openid").trim();
        if (openid.isEmpty()) {
            openid = "wx" + StandInServer.randomToken().substring(0, 26);
        }
        String token = StandInServer.randomToken();
        // WeChat access tokens expire. These are kept in memory for as long as the server runs,
        // and login never removes them, so one token can sign in any number of times for its
        // openid.
        wechatTokens.put(token, openid);
        return new JSONObject().put("openid", openid).put("access_token", token);
    }

    private JSONObject imToken(StandInServer.Request r) throws JSONException {
        int id = require(r.userId()).id;
        String token = imTokenOfUser.get(id);
        if (token == null) {
            token = StandInServer.randomToken();
            imTokenOfUser.put(id, token);
            imUserOfToken.put(token, id);
        }
        return new JSONObject().put("token", token);
    }

    private JSONObject imConnect(StandInServer.Request r) throws JSONException {
        Integer id = imUserOfToken.get(r.str("token"));
        if (id == null) {
            throw StandInServer.unauthorized("IM token 无效");
        }
        return new JSONObject().put("user_id", String.valueOf(id));
    }

    /** The user an IM token belongs to, or null (for the chat area). */
    public Integer imUser(String token) {
        return imUserOfToken.get(token);
    }
}
