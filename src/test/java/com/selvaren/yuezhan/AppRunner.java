package com.selvaren.yuezhan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the start. Runs the launcher activity under Robolectric and lets a person drive it
 * over http://127.0.0.1:PORT/ (skipped unless -Dapp.run=PORT is set; Launcher sets it):
 * dump | click?id=NAME or click?text=TEXT | type?id=NAME&amp;text=TEXT | back | menu?id=NAME or
 * menu?text=TITLE | picture?path=FILE or picture?url=URL | screenshot | quit. Activities the app starts are followed: the top one is driven,
 * and a finished one hands its result back to the one that started it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private static final class Cmd {
        final String path;
        final Map<String, String> args = new HashMap<>();
        final SynchronousQueue<Object> reply = new SynchronousQueue<>();

        Cmd(String path, String query) {
            this.path = path;
            if (query == null) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) args.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        String port = System.getProperty("app.run");
        Assume.assumeTrue("set -Dapp.run=PORT to start the app", port != null && !port.isEmpty());
        long seconds = Long.getLong("app.run.seconds", 24 * 3600);
        stack.push(new Screen(Robolectric.buildActivity(MainTabActivity.class).setup(), -1));
        BlockingQueue<Cmd> queue = new ArrayBlockingQueue<>(16);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(port)), 0);
        server.createContext("/", ex -> {
            Cmd c = new Cmd(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
            byte[] body;
            try {
                queue.put(c);
                Object r = c.reply.poll(60, TimeUnit.SECONDS);
                body = r instanceof byte[] ? (byte[]) r : String.valueOf(r).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", r instanceof byte[] ? "image/png" : "text/plain; charset=utf-8");
            } catch (InterruptedException e) {
                body = e.toString().getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        System.out.println("APP RUNNING on http://127.0.0.1:" + port
                + "/  (dump | click?id=|text= | type?id=&text= | back | menu?id=|text= | screenshot | quit)");
        long end = System.currentTimeMillis() + seconds * 1000;
        try {
            while (System.currentTimeMillis() < end && !stack.isEmpty()) {
                settle();
                Cmd c = queue.poll(50, TimeUnit.MILLISECONDS);
                if (c == null) continue;
                Object result;
                try {
                    result = handle(c);
                } catch (Throwable t) {
                    result = "error: " + t;
                    t.printStackTrace();
                }
                for (int i = 0; i < 10; i++) {
                    settle();
                    Thread.sleep(30);
                }
                c.reply.put(result);
                if (c.path.equals("/quit")) break;
            }
        } finally {
            server.stop(1);
        }
    }

    /** Runs posted work, follows started activities and pops finished ones. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                if (info == null) continue;
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
                } else if (!top().isFinishing()) {
                    stack.peek().controller.pause().stop();
                }
                stack.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), started.requestCode));
            } catch (ClassNotFoundException e) {
                System.err.println("no activity " + component.getClassName());
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            Screen done = stack.pop();
            Activity a = done.controller.get();
            done.controller.pause().stop().destroy();
            if (stack.isEmpty()) break;
            if (done.requestCode >= 0) {
                shadowOf(top()).receiveResult(new Intent(a.getIntent()).setComponent(a.getComponentName()),
                        shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
            stack.peek().controller.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Activity top() {
        return stack.peek().controller.get();
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private Object handle(Cmd c) throws Exception {
        Activity a = top();
        switch (c.path) {
            case "/":
            case "/dump": {
                StringBuilder sb = new StringBuilder("activity ").append(a.getClass().getName()).append('\n');
                dump(a.getWindow().getDecorView(), 0, sb);
                Menu menu = menu(a);
                if (menu != null && menu.size() > 0) {
                    sb.append("--- menu ---\n");
                    for (int i = 0; i < menu.size(); i++) {
                        MenuItem item = menu.getItem(i);
                        if (item.isVisible()) sb.append("  ").append(name(item.getItemId())).append(" \"").append(item.getTitle()).append("\"\n");
                    }
                }
                Dialog d = dialog();
                if (d != null) {
                    sb.append("--- dialog ---\n");
                    dump(d.getWindow().getDecorView(), 0, sb);
                }
                return sb.toString();
            }
            case "/click": {
                View v = find(c);
                if (v == null) return "no view " + c.args;
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                return "clicked " + c.args;
            }
            case "/type": {
                View v = find(c);
                if (!(v instanceof EditText)) return "no field " + c.args;
                ((EditText) v).setText(c.args.get("text"));
                return "typed into " + c.args.get("id");
            }
            case "/key": {
                int code = Integer.parseInt(c.args.getOrDefault("code", String.valueOf(KeyEvent.KEYCODE_ENTER)));
                View v = find(c);
                if (v == null) v = a.getCurrentFocus();
                if (v == null) return "no view";
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                return "key " + code;
            }
            case "/back": {
                Dialog d = dialog();
                if (d != null) {
                    d.onBackPressed();
                    return "back (dialog)";
                }
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return "back";
            }
            case "/menu": {
                Menu menu = menu(a);
                String want = c.args.containsKey("id") ? c.args.get("id") : c.args.get("text");
                if (menu != null) {
                    for (int i = 0; i < menu.size(); i++) {
                        MenuItem item = menu.getItem(i);
                        if (want.equals(name(item.getItemId())) || want.contentEquals(String.valueOf(item.getTitle()))) {
                            menu.performIdentifierAction(item.getItemId(), 0);
                            return "menu " + want;
                        }
                    }
                }
                int id = a.getResources().getIdentifier(want, "id", a.getPackageName());
                if (id == 0) return "no menu item " + want;
                shadowOf(a).clickMenuItem(id);
                return "menu " + want + " (shadow)";
            }
            case "/screenshot": {
                View root = a.getWindow().getDecorView();
                Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                root.draw(canvas);
                Dialog d = dialog();
                if (d != null) {
                    View dv = d.getWindow().getDecorView();
                    canvas.drawARGB(96, 0, 0, 0);
                    canvas.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
                    dv.draw(canvas);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                return out.toByteArray();
            }
            case "/picture": {
                // puts a picture on the device (its Pictures folder, which the picker and QR scanner read)
                java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                String from = c.args.containsKey("url") ? c.args.get("url") : c.args.get("path");
                java.io.File out = new java.io.File(dir, c.args.getOrDefault("name", "picture" + System.currentTimeMillis() + ".png"));
                try (java.io.InputStream in = c.args.containsKey("url") ? new java.net.URL(from).openStream()
                        : new java.io.FileInputStream(from)) {
                    java.nio.file.Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                return "picture " + out;
            }
            case "/quit":
                return "bye";
            default:
                return "unknown " + c.path;
        }
    }

    private View find(Cmd c) {
        View root = root();
        String id = c.args.get("id");
        if (id != null) {
            int rid = top().getResources().getIdentifier(id, "id", top().getPackageName());
            if (rid == 0) rid = top().getResources().getIdentifier(id, "id", "android");
            View v = rid != 0 ? root.findViewById(rid) : null;
            if (v != null || !c.args.containsKey("text") || c.path.equals("/type")) return v;
        }
        String text = c.args.get("text");
        return text == null ? null : findByText(root, text);
    }

    private static Menu menu(Activity a) {
        Toolbar toolbar = findToolbar(a.getWindow().getDecorView());
        return toolbar != null ? toolbar.getMenu() : null;
    }

    private static Toolbar findToolbar(View v) {
        if (v instanceof Toolbar && v.isShown()) return (Toolbar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Toolbar t = findToolbar(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String name(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return String.valueOf(id);
        }
    }

    private static View findByText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findByText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? " #" + name(v.getId()) : "";
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(id);
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() > 0) sb.append(" \"").append(t).append('"');
            CharSequence hint = ((TextView) v).getHint();
            if (v instanceof EditText && hint != null && hint.length() > 0) sb.append(" hint=\"").append(hint).append('"');
        }
        if (v.isClickable()) sb.append(" (clickable)");
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
        }
    }
}
