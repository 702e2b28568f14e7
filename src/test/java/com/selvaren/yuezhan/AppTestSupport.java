/*
 * Shares one backend server across a test run and gives tests ways to drive the app under
 * Robolectric. server() starts it lazily and republishes its URL in the yuezhan.server property on
 * every call, while clearSingletons resets app statics by reflection before each new application.
 * waitUntil pumps the main looper with short sleeps so background HTTP replies get delivered, and
 * follow, click and dialogText build on that to move between screens and read dialogs.
 * registerUser, api and signIn reach the backend directly over HTTP to create accounts and
 * sessions without going through the UI.
 */
package com.selvaren.yuezhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.selvaren.yuezhan.utils.StringUtil;

import backend.StandInServer;
import backend.StubHttp;

/** Test helpers: one stand-in backend for the whole run, waiting on the main looper, following screens. */
public final class AppTestSupport {
    /**
     * Static per class loader and only written inside the synchronized server(), so concurrent
     * first calls start a single server.
     */
    private static StandInServer server;

    private AppTestSupport() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                // The actual address is always read back through url(), never assumed; a start
                // failure becomes an AssertionError so callers need no IOException handling.
                server = StandInServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        // a test in another sandbox (another class loader) may have pointed the app at its own server
        System.setProperty("yuezhan.server", server.url());
        return server;
    }

    /** Statics that outlive one test's application. */
    static void clearSingletons() {
        // When app.run is set, Launcher has already started its server and set yuezhan.server, so
        // calling server() here would overwrite that address.
        if (System.getProperty("app.run") == null) server(); // the start (Launcher) names its own backend
        set("com.selvaren.yuezhan.models.user.LoginUser", "mInstance", null);
        set("com.selvaren.yuezhan.utils.Pref", "prefs", null);
        set("com.selvaren.yuezhan.utils.Pref", "cachedKey", null);
        set("com.selvaren.yuezhan.service.ICHttpManager", "instance", null);
        set("com.selvaren.yuezhan.utils.SystemUtil", "toast", null);
        set("com.activeandroid.ActiveAndroid", "helper", null);
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }

    private static void set(String cls, String field, Object value) {
        try {
            // The null receiver in f.set means every target is a static field; getDeclaredField
            // finds only fields declared on that class itself.
            Field f = Class.forName(cls).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs main-looper work until the condition holds (background HTTP calls run meanwhile). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Ten-second wall-clock budget with 20 ms sleeps, so about 500 rounds at most; fail
        // throws, so a timeout never returns normally.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for `from` to start an activity of class `cls`, then creates and shows it. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent[] started = new Intent[1];
        // Each poll pops the next started intent, and the lambda keeps it in the one-slot array;
        // the first non-null one must match cls, so an earlier start of another activity fails the
        // assertEquals below.
        waitUntil("start of " + cls.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        // setup() takes the activity through create, start and resume so it is visible before
        // being returned.
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    public static void click(View v) {
        // Idling first lets pending work settle; re-enabling the debouncer lets consecutive clicks
        // through, and the idle afterwards runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text of the dialog on screen, or null. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as none.
        if (d == null || !d.isShowing()) return null;
        StringBuilder sb = new StringBuilder();
        texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        // Depth-first walk appending each TextView's text and a newline; subclasses such as Button
        // are TextViews too, so their labels are included.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** A phone user registered through the backend's own endpoints; returns the answer ({user, session_id}). */
    public static JSONObject registerUser(String mobile, String password, String nickname) throws Exception {
        // The SMS request comes first so the server holds a code for lastSmsCode to read back.
        StubHttp.post("stub/sms/send", new JSONObject().put("mobile", mobile));
        JSONObject body = new JSONObject().put("mobile", mobile).put("password", StringUtil.getMD5(password))
                .put("nickname", nickname).put("sms_verify_code", server().lastSmsCode(mobile));
        return StubHttp.post("user/register", body);
    }

    /** Calls the backend as the holder of `session` (null: none); query string for GET/DELETE, JSON otherwise. */
    public static JSONObject api(String method, String path, JSONObject body, String session) throws Exception {
        // For GET or DELETE, body entries become a query: {"page":1} on path "user/list" yields
        // the server URL plus "user/list?page=1"; only values are URL-encoded.
        boolean inQuery = method.equals("GET") || method.equals("DELETE");
        StringBuilder url = new StringBuilder(server().url()).append(path);
        if (inQuery && body != null && body.length() > 0) {
            url.append('?');
            for (java.util.Iterator<String> k = body.keys(); k.hasNext(); ) {
                String key = k.next();
                url.append(key).append('=').append(java.net.URLEncoder.encode(String.valueOf(body.get(key)), "UTF-8"));
                if (k.hasNext()) url.append('&');
            }
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url.toString()).openConnection();
        c.setRequestMethod(method);
        if (session != null) c.setRequestProperty("Authorization", "Token " + session);
        if (!inQuery && body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        }
        int status = c.getResponseCode();
        // A body that cannot be read gives empty text; any status of 400 or more throws with
        // method, path, status and body, and an empty success body yields an empty JSONObject.
        java.io.InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
        if (status >= 400) throw new AssertionError(method + " " + path + " -> " + status + " " + text);
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    /** Registers a user and signs the app in as that user (what a phone login stores), with a city chosen. */
    public static JSONObject signIn(String mobile, String password, String nickname) throws Exception {
        JSONObject answer = registerUser(mobile, password, nickname);
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        com.selvaren.yuezhan.utils.Pref.saveString("member.sessionId", answer.getString("session_id"), ctx);
        com.selvaren.yuezhan.models.user.LoginUser.getInstance(ctx).saveMemberInfo(ctx, answer, password);
        // Fixed province and city ids, so screens that require a chosen city can open.
        com.selvaren.yuezhan.utils.Pref.saveInt("city.provinceId", 440000, ctx);
        com.selvaren.yuezhan.utils.Pref.saveInt("city.cityId", 440100, ctx);
        return answer;
    }

    /**
     * Returns its argument so a non-null assertion can be used inline.
     */
    public static <T> T notNull(T t) {
        assertNotNull(t);
        return t;
    }
}
