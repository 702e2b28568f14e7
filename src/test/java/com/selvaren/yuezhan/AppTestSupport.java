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
    private static StandInServer server;

    private AppTestSupport() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("yuezhan.server", server.url());
        }
        return server;
    }

    /** Statics that outlive one test's application. */
    static void clearSingletons() {
        server();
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
            Field f = Class.forName(cls).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs main-looper work until the condition holds (background HTTP calls run meanwhile). */
    public static void waitUntil(String what, BooleanSupplier condition) {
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
        waitUntil("start of " + cls.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text of the dialog on screen, or null. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        StringBuilder sb = new StringBuilder();
        texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** A phone user registered through the backend's own endpoints; returns the answer ({user, session_id}). */
    public static JSONObject registerUser(String mobile, String password, String nickname) throws Exception {
        StubHttp.post("stub/sms/send", new JSONObject().put("mobile", mobile));
        JSONObject body = new JSONObject().put("mobile", mobile).put("password", StringUtil.getMD5(password))
                .put("nickname", nickname).put("sms_verify_code", server().lastSmsCode(mobile));
        return StubHttp.post("user/register", body);
    }

    public static <T> T notNull(T t) {
        assertNotNull(t);
        return t;
    }
}
