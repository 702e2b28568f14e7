/*
 * Bridges an HTTP server thread and the Robolectric main thread: each request becomes a Cmd placed
 * on a bounded queue, and the server thread then waits up to a minute on that Cmd's reply. Only
 * the test thread touches the app. It alternates settle, which advances the looper by real elapsed
 * time and keeps the stack of Screens in step with started and finished activities, with handle,
 * which acts on the top activity or a showing dialog. After each command it settles for roughly a
 * third of a second more before replying, so the answer reflects work the command posted.
 */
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
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the start. Runs the launcher activity under Robolectric and lets a person drive it
 * over http://127.0.0.1:PORT/ (skipped unless -Dapp.run=PORT is set; Launcher sets it):
 * dump | click?id=NAME or click?text=TEXT | longclick?id=|text= | type?id=NAME&amp;text=TEXT | key?id=&amp;code= |
 * scroll?id=NAME&amp;dy=PIXELS (a pager: dx=PIXELS) | refresh?id=NAME | back | menu?id=NAME or menu?text=TITLE |
 * picture?path=FILE or picture?url=URL | screenshot | quit; index=N picks the N-th match (0 = first).
 * Each does what a person's touch does: a tap on a row of a list is its item click, a tap on a link in
 * a text clicks the link. Activities the app starts are followed: the top one is driven, and a
 * finished one hands its result back to the one that started it; when the last one closes, the app ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private static final class Cmd {
        final String path;
        final Map<String, String> args = new HashMap<>();
        /**
         * A SynchronousQueue hands each result directly from the test thread to the server thread
         * waiting for it.
         */
        final SynchronousQueue<Object> reply = new SynchronousQueue<>();

        Cmd(String path, String query) {
            this.path = path;
            if (query == null) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without '=' or with an empty name are dropped and a repeated name keeps
                // its last value; e.g. id=send&index=1 gives id send and index 1, with + decoded
                // to a space.
                if (eq > 0) args.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        /**
         * The intent as the app sent it for a result (an implicit one has no component), which the result
         * goes back by; null when no result is awaited.
         */
        final Intent request;

        Screen(ActivityController<? extends Activity> controller, Intent request) {
            this.controller = controller;
            this.request = request;
        }
    }

    /**
     * The head of the deque is the screen being driven; push and peek both work at the head.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /** Toasts shown before the last command other than a dump: those are gone from the screen. */
    private int toastsSeen;
    /** The app's clock follows the real one: posted delays run out as on a device. */
    private long clockTick = System.nanoTime();

    @Test
    public void run() throws Exception {
        String port = System.getProperty("app.run");
        Assume.assumeTrue("set -Dapp.run=PORT to start the app", port != null && !port.isEmpty());
        // The session lasts 24 hours unless app.run.seconds sets another limit.
        long seconds = Long.getLong("app.run.seconds", 24 * 3600);
        // setup takes the launcher through create, start and resume before any command is read.
        stack.push(new Screen(Robolectric.buildActivity(MainTabActivity.class).setup(), null));
        // At most 16 commands can wait; a further request blocks its server thread in put until
        // the loop takes one.
        BlockingQueue<Cmd> queue = new ArrayBlockingQueue<>(16);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(port)), 0);
        server.createContext("/", ex -> {
            Cmd c = new Cmd(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
            byte[] body;
            try {
                queue.put(c);
                // If the app loop does not reply within 60 seconds, poll gives null and the client
                // receives the text null.
                Object r = c.reply.poll(60, TimeUnit.SECONDS);
                // A byte[] result is a screenshot and goes out as PNG; anything else is sent as
                // its text.
                body = r instanceof byte[] ? (byte[]) r : String.valueOf(r).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", r instanceof byte[] ? "image/png" : "text/plain; charset=utf-8");
            } catch (InterruptedException e) {
                body = e.toString().getBytes(StandardCharsets.UTF_8);
            }
            // Every answer has status 200; failures are reported in the text.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        System.out.println("APP RUNNING on http://127.0.0.1:" + port
                + "/  (dump | click?id=|text= | longclick | type?id=&text= | scroll?id=&dy=|dx= | refresh?id= | back | menu?id=|text= | screenshot | quit)");
        long end = System.currentTimeMillis() + seconds * 1000;
        try {
            // The loop stops at the time limit, when the last screen has closed, or after quit has
            // been answered.
            while (System.currentTimeMillis() < end && !stack.isEmpty()) {
                settle();
                // Polling for 50 ms between settles keeps the app's timers and posted work running
                // while no command is pending.
                Cmd c = queue.poll(50, TimeUnit.MILLISECONDS);
                if (c == null) continue;
                Object result;
                try {
                    result = handle(c);
                } catch (Throwable t) {
                    // A throwing command is answered with its error text, so the client always
                    // gets a reply and the loop goes on.
                    result = "error: " + t;
                    t.printStackTrace();
                }
                // Ten rounds of settle with 30 ms sleeps let delayed posts and activity starts
                // caused by the command take effect first, e.g. a click that starts a new activity
                // is answered once that activity is on top.
                for (int i = 0; i < 10; i++) {
                    settle();
                    Thread.sleep(30);
                }
                if (stack.isEmpty()) result += "\nthe app has ended (its last screen closed)";
                c.reply.put(result);
                if (c.path.equals("/quit")) break;
            }
        } finally {
            server.stop(1);
        }
        if (stack.isEmpty()) System.out.println("APP ENDED: its last screen closed");
    }

    /** Runs posted work, follows started activities and pops finished ones. */
    private void settle() {
        long now = System.nanoTime();
        // idleFor advances the paused looper's clock by the real nanoseconds since the last
        // settle, so a postDelayed of 500 ms fires about half a second later in wall time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofNanos(now - clockTick));
        clockTick = now;
        ShadowActivity.IntentForResult started;
        // Started activities are taken in order; once a new Screen is pushed, top() is that
        // screen, so activities it starts in its own onCreate are picked up in the same pass.
        while (!stack.isEmpty() && (started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                // An implicit intent that no activity resolves is dropped and the next started
                // intent is examined.
                if (info == null) continue;
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
                // FLAG_ACTIVITY_CLEAR_TASK destroys every Screen first, so the new activity
                // becomes the only entry.
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
                } else if (!top().isFinishing()) {
                    stack.peek().controller.pause().stop();
                }
                // The new activity gets a copy of the intent with its resolved component; a
                // negative requestCode marks a plain startActivity, so no result is kept for it.
                stack.push(new Screen(Robolectric.buildActivity(cls, new Intent(intent).setComponent(component)).setup(),
                        started.requestCode >= 0 ? intent : null));
            } catch (ClassNotFoundException e) {
                System.err.println("no activity " + component.getClassName());
            }
            // Idling after each push lets the new activity's posted work run before the next
            // started intent is checked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Finished screens are popped from the top down; the one below gets the result code and
        // data the finished activity set, then restarts and resumes.
        while (!stack.isEmpty() && top().isFinishing()) {
            Screen done = stack.pop();
            Activity a = done.controller.get();
            done.controller.pause().stop().destroy();
            // When the last screen finishes there is nobody to receive a result, and the empty
            // stack ends the main loop.
            if (stack.isEmpty()) break;
            if (done.request != null) {
                shadowOf(top()).receiveResult(done.request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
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
        // E.g. a toast shown by a click is listed in every dump that follows, until the next
        // command other than a dump.
        if (!c.path.equals("/") && !c.path.equals("/dump")) toastsSeen = ShadowToast.shownToastCount();
        switch (c.path) {
            case "/":
            case "/dump": {
                StringBuilder sb = new StringBuilder("activity ").append(a.getClass().getName()).append('\n');
                dump(a.getWindow().getDecorView(), 0, sb);
                // Only items of a shown Toolbar are listed; an options menu without a Toolbar does
                // not appear here.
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
                if (ShadowToast.shownToastCount() > toastsSeen) {
                    String toast = ShadowToast.getTextOfLatestToast();
                    // A toast with a custom view has no plain text, so the texts of its shown
                    // TextViews are joined with spaces instead.
                    if (toast == null) {
                        StringBuilder texts = new StringBuilder();
                        collect(ShadowToast.getLatestToast().getView(), x -> x instanceof TextView, new ArrayList<>())
                                .forEach(x -> texts.append(((TextView) x).getText()).append(' '));
                        toast = texts.toString().trim();
                    }
                    sb.append("--- toast ---\n  ").append(toast).append('\n');
                }
                return sb.toString();
            }
            case "/click":
            case "/longclick": {
                View v = find(c);
                if (v == null) return "no view " + c.args;
                boolean longClick = c.path.equals("/longclick");
                // A text matching a link span inside a TextView clicks that span alone, as a
                // finger on the link would; a long press goes to the view itself.
                ClickableSpan link = link(v, c.args.get("text"));
                if (link != null && !longClick) {
                    link.onClick(v);
                    return "clicked link " + c.args;
                }
                return tap(v, longClick) + " " + c.args;
            }
            case "/type": {
                View v = find(c);
                if (!(v instanceof EditText)) return "no field " + c.args;
                // Focus is taken first so the field is entered and, through leave, left again, as
                // with a person's edit.
                v.requestFocus();
                ((EditText) v).setText(c.args.get("text"));
                leave(v);
                return "typed into " + c.args.get("id");
            }
            case "/scroll": {
                if (c.args.containsKey("dx")) {
                    // a swipe of a page's width or more turns one page, as a finger's does
                    ViewPager pager = (ViewPager) upTo(find(c), x -> x instanceof ViewPager);
                    if (pager == null) return "no pager " + c.args;
                    // Only the sign of dx over the pager width counts: with a 1080-pixel pager,
                    // dx=1200 turns one page forward, dx=-1080 one back and dx=500 none, as
                    // integer division truncates toward zero.
                    int pages = Integer.signum(Integer.parseInt(c.args.get("dx")) / Math.max(1, pager.getWidth()));
                    // ViewPager clamps the item to its adapter's range, and with smooth scrolling
                    // off the page is settled before the reply.
                    pager.setCurrentItem(pager.getCurrentItem() + pages, false);
                    return "swiped to page " + pager.getCurrentItem() + " " + c.args;
                }
                View v = upTo(find(c), x -> x instanceof RecyclerView || x instanceof AbsListView
                        || x instanceof android.widget.ScrollView || x instanceof android.support.v4.widget.NestedScrollView);
                if (v == null) return "no list " + c.args;
                // Without dy the view scrolls by its own height, one screenful; an AbsListView
                // uses scrollListBy, which moves its rows, where scrollBy would only shift the
                // drawn content.
                int dy = Integer.parseInt(c.args.getOrDefault("dy", String.valueOf(v.getHeight())));
                if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(dy);
                else v.scrollBy(0, dy);
                return "scrolled " + c.args;
            }
            case "/refresh": {
                View v = upTo(find(c), x -> x instanceof SwipeRefreshLayout);
                if (v == null) return "no pull-to-refresh " + c.args;
                SwipeRefreshLayout layout = (SwipeRefreshLayout) v;
                // a pull moves the list itself unless it is at its top, and does nothing where the app turned it off
                if (!layout.isEnabled() || layout.canChildScrollUp()) return "can't pull " + c.args;
                // The listener sits in the private field mListener with no getter, so it is read
                // by reflection and called directly; setRefreshing(true) alone shows the spinner
                // but does not notify it.
                java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                layout.setRefreshing(true);
                SwipeRefreshLayout.OnRefreshListener l = (SwipeRefreshLayout.OnRefreshListener) listener.get(layout);
                if (l != null) l.onRefresh();
                return "refreshing " + c.args;
            }
            case "/key": {
                // Without code the key is ENTER; without a matching view it goes to whichever view
                // holds focus.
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
                    // A showing dialog takes back first, as on a device, and the activity below
                    // does not see that press.
                    d.onBackPressed();
                    return "back (dialog)";
                }
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return "back";
            }
            case "/menu": {
                Menu menu = menu(a);
                // An id argument wins over text; either is compared with each item's resource
                // entry name and with its title.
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
                // An item not found in a Toolbar menu is looked up as an id resource and clicked
                // through the activity's options menu.
                int id = a.getResources().getIdentifier(want, "id", a.getPackageName());
                if (id == 0) return "no menu item " + want;
                shadowOf(a).clickMenuItem(id);
                return "menu " + want + " (shadow)";
            }
            case "/screenshot": {
                View root = a.getWindow().getDecorView();
                // The bitmap is at least 1x1, since createBitmap rejects a zero size, as before
                // the first layout.
                Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                root.draw(canvas);
                Dialog d = dialog();
                if (d != null) {
                    View dv = d.getWindow().getDecorView();
                    // A showing dialog lives in its own window outside the activity's tree, so it
                    // is drawn centred over a dimmed copy of the activity.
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
                // name sets the file name; otherwise it is picture plus the current milliseconds
                // with .png, and an existing file of that name is replaced.
                java.io.File out = new java.io.File(dir, c.args.getOrDefault("name", "picture" + System.currentTimeMillis() + ".png"));
                try (java.io.InputStream in = c.args.containsKey("url") ? new java.net.URL(from).openStream()
                        : new java.io.FileInputStream(from)) {
                    java.nio.file.Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                return "picture " + out;
            }
            case "/quit":
                // The reply is sent before the main loop breaks, so the quitting client still
                // receives bye.
                return "bye";
            default:
                return "unknown " + c.path;
        }
    }

    /** The index-th shown view with the id, else (but for /type) with the text or a link of that text. */
    private View find(Cmd c) {
        View root = root();
        String id = c.args.get("id");
        String text = c.args.get("text");
        int index = Integer.parseInt(c.args.getOrDefault("index", "0"));
        List<View> found = new ArrayList<>();
        if (id != null) {
            // An id is looked up in the app's resources first, then in the platform's, e.g.
            // id=list finds android.R.id.list.
            int rid = top().getResources().getIdentifier(id, "id", top().getPackageName());
            if (rid == 0) rid = top().getResources().getIdentifier(id, "id", "android");
            int want = rid;
            if (rid != 0) collect(root, v -> v.getId() == want, found);
            // Id matches win; text is tried only when no view had the id, a text was given and the
            // command is not /type, so /type never picks a field by its text.
            if (!found.isEmpty() || text == null || c.path.equals("/type")) return index < found.size() ? found.get(index) : null;
        }
        if (text == null) return null;
        // The text must equal a TextView's whole text or exactly one link inside it; index counts
        // across the matches in the dump's order.
        collect(root, v -> v instanceof TextView && (text.contentEquals(((TextView) v).getText()) || link(v, text) != null), found);
        return index < found.size() ? found.get(index) : null;
    }

    /**
     * Leaves a field as a person does, by tapping the next field of its form (the first after the last),
     * else by closing the keyboard: a NumberPicker takes a typed value only then.
     */
    private static void leave(View field) {
        for (View p = parent(field); p != null; p = parent(p)) {
            List<View> fields = collect(p, x -> x instanceof EditText, new ArrayList<>());
            if (fields.size() > 1) {
                // The nearest ancestor holding more than one EditText is taken as the form; focus
                // moves to the next field in tree order, wrapping from the last to the first.
                fields.get((fields.indexOf(field) + 1) % fields.size()).requestFocus();
                return;
            }
        }
        field.clearFocus();
    }

    private static View parent(View v) {
        return v.getParent() instanceof View ? (View) v.getParent() : null;
    }

    /** v or its nearest ancestor that matches, or null. */
    private static View upTo(View v, java.util.function.Predicate<View> match) {
        while (v != null && !match.test(v)) v = parent(v);
        return v;
    }

    /** Shown views (those whose parents are all visible too) that match, in the dump's order. */
    private static List<View> collect(View v, java.util.function.Predicate<View> match, List<View> found) {
        // A hidden or gone view ends the walk for its whole subtree.
        if (v == null || v.getVisibility() != View.VISIBLE) return found;
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, found);
        }
        return found;
    }

    /** The link (ClickableSpan) over exactly this text inside a TextView, or null. */
    private static ClickableSpan link(View v, String text) {
        if (text == null || !(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) return null;
        Spanned s = (Spanned) ((TextView) v).getText();
        for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
            // The span must cover exactly the given text, e.g. text=Terms matches a span over
            // Terms but not one over Terms of use.
            if (text.contentEquals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)))) return span;
        }
        return null;
    }

    /**
     * A tap (or long press) where v is: the first view under the finger that takes it, from v up; a row of
     * a ListView, GridView or dialog list that doesn't take it itself gives the list its item (long) click.
     */
    private static String tap(View v, boolean longClick) {
        for (View x = v; x != null; x = parent(x)) {
            if (longClick ? x.isLongClickable() : x.isClickable()) {
                if (longClick) x.performLongClick();
                else x.performClick();
                return longClick ? "long-clicked" : "clicked";
            }
            // A view that takes no click but sits directly in an AdapterView is a row, so the
            // list's item click runs with its position and id; a long press calls the item
            // long-click listener directly, if one is set.
            if (x.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) x.getParent();
                int position = list.getPositionForView(x);
                long id = list.getItemIdAtPosition(position);
                if (!longClick) {
                    list.performItemClick(x, position, id);
                    return "clicked row " + position;
                }
                AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
                if (l != null) l.onItemLongClick(list, x, position, id);
                return "long-clicked row " + position;
            }
        }
        // No view from v up to the root takes it, and no list row was crossed on the way.
        return "nothing takes a " + (longClick ? "long click" : "click");
    }

    private static Menu menu(Activity a) {
        Toolbar toolbar = findToolbar(a.getWindow().getDecorView());
        return toolbar != null ? toolbar.getMenu() : null;
    }

    private static Toolbar findToolbar(View v) {
        // The first shown Toolbar in a depth-first walk is used; hidden ones are skipped.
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
            // Ids without a resource entry, such as generated view ids, are printed as numbers.
            return String.valueOf(id);
        }
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Views without an id, whose id is View.NO_ID (-1), show no #name.
        String id = v.getId() > 0 ? " #" + name(v.getId()) : "";
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(id);
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() > 0) sb.append(" \"").append(t).append('"');
            CharSequence hint = ((TextView) v).getHint();
            if (v instanceof EditText && hint != null && hint.length() > 0) sb.append(" hint=\"").append(hint).append('"');
        }
        if (v instanceof android.widget.Checkable && ((android.widget.Checkable) v).isChecked()) sb.append(" (checked)");
        if (v.isClickable()) sb.append(" (clickable)");
        // Bounds are left and top within the parent, then width x height in pixels.
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
        }
    }
}
