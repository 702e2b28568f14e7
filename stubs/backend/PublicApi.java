/*
 * Stand-in backend, public area (not the real service): the region list (provinces and cities, read from
 * regions.tsv next to this class on the class path) and binding a referrer's promotion code.
 */
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicApi {
    private final StandInServer server;
    private final List<JSONObject> regions;

    PublicApi(StandInServer server) {
        this.server = server;
        try {
            regions = loadRegions();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("regions.tsv unreadable", e);
        }
        server.route("GET", "public/regions", this::regions);
        server.route("POST", "user/promotion", this::promotion);
    }

    private static List<JSONObject> loadRegions() throws IOException, JSONException {
        List<JSONObject> list = new ArrayList<>();
        InputStream in = StandInServer.class.getResourceAsStream("regions.tsv");
        if (in == null) {
            throw new IOException("regions.tsv is not on the class path next to backend.StandInServer");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                int parent = Integer.parseInt(f[1].trim());
                list.add(new JSONObject()
                        .put("region_id", Integer.parseInt(f[0].trim()))
                        .put("region_name", f[2].trim())
                        .put("p_region_id", parent)
                        .put("update_time", Long.parseLong(f[4].trim()))
                        .put("short_name", f[3].trim())
                        .put("country_code", "CN")
                        .put("disabled", false)
                        .put("level", parent == 0 ? 1 : 2));
            }
        }
        return list;
    }

    private JSONObject regions(StandInServer.Request r) throws JSONException {
        long since = r.number("update_time", 0);
        JSONArray out = new JSONArray();
        for (JSONObject region : regions) {
            if (region.getLong("update_time") > since) {
                out.put(region);
            }
        }
        return new JSONObject().put("regions", out);
    }

    /** The code is the referrer's user_id as text; a user binds one referrer, not himself. */
    private JSONObject promotion(StandInServer.Request r) throws JSONException {
        UserApi.User me = server.users.require(r.userId());
        String code = r.need("code");
        UserApi.User referrer;
        try {
            referrer = server.users.get(Integer.parseInt(code));
        } catch (NumberFormatException e) {
            referrer = null;
        }
        if (referrer == null) {
            throw StandInServer.bad("推荐码无效");
        }
        if (referrer.id == me.id) {
            throw StandInServer.bad("不能绑定自己的推荐码");
        }
        if (me.referrerId != null && me.referrerId != referrer.id) {
            throw StandInServer.bad("已绑定过推荐人");
        }
        me.referrerId = referrer.id;
        return new JSONObject().put("title", "绑定成功").put("message", "已绑定推荐人 " + referrer.nickname);
    }
}
