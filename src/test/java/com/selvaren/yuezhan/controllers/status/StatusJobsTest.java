/*
 * Drives the status features against the backend under Robolectric: the main screen's feed,
 * posting with picked or camera photos, likes, the detail screen with its likes and comments,
 * deleting, the photo preview and the card's links. Setup goes through the backend: user registers
 * and may create a team, post writes a status, and actAs signs the app in through its preferences.
 * Screens are then built, polled with waitUntil until their loads land, and driven by clicks,
 * touch events, menu items and results handed back by hand. feed stores the main screen in the
 * static main that later steps read, and each test uses its own city so its feed shows only its
 * own statuses.
 */
package com.selvaren.yuezhan.controllers.status;

import static com.selvaren.yuezhan.AppTestSupport.api;
import static com.selvaren.yuezhan.AppTestSupport.click;
import static com.selvaren.yuezhan.AppTestSupport.dialogText;
import static com.selvaren.yuezhan.AppTestSupport.follow;
import static com.selvaren.yuezhan.AppTestSupport.registerUser;
import static com.selvaren.yuezhan.AppTestSupport.server;
import static com.selvaren.yuezhan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.controllers.common.activity.PreviewActivity;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerAdapter;
import com.selvaren.yuezhan.controllers.status.activity.CreateStatusActivity;
import com.selvaren.yuezhan.controllers.status.activity.StatusDetailActivity;
import com.selvaren.yuezhan.controllers.team.TeamMainActivity;
import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.utils.Pref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.test.platform.app.InstrumentationRegistry;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The status jobs, from the main screen's status tab and the status screens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class StatusJobsTest {
    /**
     * One counter, shared by every test in the class, numbers both the cities and the users'
     * mobiles, so no two values repeat within a run.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /** Each test's teams play in a city of their own, so that its feed holds only its statuses. */
    private final int city = 980000 + SEQ.incrementAndGet();

    // ---- set-up through the backend

    /** A registered user ({user, session_id}); with a team, the owner of a new team in the app's city. */
    private JSONObject user(String nickname, boolean withTeam) throws Exception {
        // The mobile is "1362" plus the counter padded to seven digits, e.g. 5 gives
        // "13620000005", so each call registers a new user.
        JSONObject answer = registerUser(String.format("1362%07d", SEQ.incrementAndGet()), "pw", nickname);
        if (withTeam) {
            // nanoTime keeps team names unique; the province and city match what actAs writes,
            // which is what lets the feed list these teams.
            api("POST", "team", new JSONObject().put("name", nickname + "队" + System.nanoTime())
                    .put("province_id", 440000).put("city_id", city), session(answer));
        }
        return answer;
    }

    private static String session(JSONObject user) throws Exception {
        return user.getString("session_id");
    }

    private static int id(JSONObject user) throws Exception {
        return user.getJSONObject("user").getInt("user_id");
    }

    /**
     * Reads the user's first team, so it only makes sense for a user made with a team.
     */
    private static int teamId(JSONObject user) throws Exception {
        return api("GET", "user/" + id(user), null, session(user)).getJSONObject("user")
                .getJSONArray("teams").getJSONObject(0).getInt("team_id");
    }

    /** Signs the app in as user (his teams included), with the teams' city chosen. */
    private void actAs(JSONObject user) throws Exception {
        // The app reads its sign-in from these preferences: the session id, the member info
        // fetched fresh from the backend, and the chosen province and city. Every test calls this
        // before building a screen.
        Context ctx = RuntimeEnvironment.getApplication();
        Pref.saveString("member.sessionId", session(user), ctx);
        LoginUser.getInstance(ctx).saveMemberInfo(ctx, api("GET", "user/" + id(user), null, session(user)), "pw");
        Pref.saveInt("city.provinceId", 440000, ctx);
        Pref.saveInt("city.cityId", city, ctx);
    }

    /** A status by author in his team; pics are files stored on the stand-in server. */
    private static int post(JSONObject author, String content, int pics) throws Exception {
        // Pictures go up as fields pic1 to picN holding what storeFile returns, each a PNG of side
        // 10 times its number; e.g. pics 2 gives pic1 10 px and pic2 20 px wide.
        JSONObject body = new JSONObject().put("content", content).put("team_id", teamId(author));
        for (int i = 1; i <= pics; i++) {
            body.put("pic" + i, server().storeFile("p" + i + ".png", png(10 * i)));
        }
        return api("POST", "status", body, session(author)).getJSONObject("status").getInt("status_id");
    }

    private static JSONObject status(int statusId, JSONObject viewer) throws Exception {
        return api("GET", "status/" + statusId, null, session(viewer));
    }

    private static JSONArray comments(int statusId, JSONObject viewer) throws Exception {
        return api("GET", "status/" + statusId + "/comments", null, session(viewer)).getJSONArray("comments");
    }

    /** A square PNG of side size (written by the JVM's ImageIO, not by the app). */
    private static byte[] png(int size) throws Exception {
        // The image content is irrelevant; only its side, read back by widthOf, identifies which
        // picture arrived where.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- screens

    private static MainTabActivity main;

    /** The main screen on its status tab; the feed's list once it holds count cards. */
    private static RecyclerView feed(int count) {
        // The status tab is index 1 of the tab host; idling commits its fragment, which is then
        // looked up by its tag string.
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("动态").getView()
                .findViewById(R.id.recyclerView);
        // The poll counts basic items from the adapter rather than child views, so it holds before
        // any layout.
        waitUntil(count + " cards", () -> basicCount(list) == count);
        return list;
    }

    private static int basicCount(RecyclerView list) {
        return ((YZRecyclerAdapter) list.getAdapter()).getBasicItemCount();
    }

    /** Lays the list out and returns its child at index. */
    private static View row(RecyclerView list, int index) {
        // Idling first applies pending adapter updates, and AT_MOST height lets a short list stay
        // short; the return is the child at that index among laid-out views, or null if there are
        // fewer.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 6000);
        return list.getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static StatusDetailActivity detail(int statusId) {
        // Opens the detail by status id alone, the way the feed's card does through this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusDetailActivity.class)
                .putExtra(StatusDetailActivity.RESULT_OUT_EXTRA_STATUS_ID, statusId);
        return Robolectric.buildActivity(StatusDetailActivity.class, intent).setup().get();
    }

    private static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** The comment row whose text contains content, or null. */
    private static View commentRow(RecyclerView list, String content) {
        // Lays the list out first, then scans the children; rows without a comment text view are
        // skipped, and the match is by containment, so "谢谢" also finds "回复@路人：谢谢".
        row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_comment_content);
            if (tv != null && tv.getText().toString().contains(content)) return list.getChildAt(i);
        }
        return null;
    }

    private static void sendComment(StatusDetailActivity screen, String content) {
        EditText field = screen.findViewById(R.id.editText);
        field.setText(content);
        // An Enter key-down on the field is what sends the comment here; no send button is used.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static void pickDialogItem(int index) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // The click passes a view built by the list's own adapter, then idling lets the dialog's
        // handler run before the caller checks.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The started activity's intent, checked to be of class cls. */
    private static Intent started(Activity from, Class<?> cls) {
        // Takes the next started activity off the queue, so each call checks a different start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // ---- create a status

    @Test
    public void postingWithoutATeamOffersCreateOrJoin() throws Exception {
        // A user without a team, so the create menu item must stop at a dialog instead of opening
        // the form.
        actAs(user("无队", false));
        feed(0);
        shadowOf(main).clickMenuItem(R.id.create_status);
        assertTrue(dialogText().contains("您需要先加入一支球队才能发布动态"));
        ListView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("创建球队", choices.getAdapter().getItem(0).toString());
        assertEquals("加入球队", choices.getAdapter().getItem(1).toString());
        // The dialog only offers the choices; nothing may be started until one is picked.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** Three pictures picked, the third moved first, the (old) first removed: two go up, in that order. */
    @Test
    public void aMemberPostsAStatusWithTwoPictures() throws Exception {
        JSONObject author = user("发帖人", true);
        actAs(author);
        // p1, p2 and p3 have sides 10, 20 and 30, so each picture's width identifies it on the
        // backend.
        pictures("p", 3);
        RecyclerView list = feed(0);
        // The regex picks exactly p1, p2 and p3.
        CreateStatusActivity create = createWith("p[123]\\.png");
        RecyclerView grid = create.findViewById(R.id.rv_pics);
        assertEquals(4, grid.getAdapter().getItemCount());            // 3 pictures + add cell

        // After the drag the order is p3, p1, p2.
        drag(grid, 2, 0);                                               // p3 to the front
        assertFalse(create.isMove);                                     // the drop redrew the grid
        click(row(grid, 1).findViewById(R.id.iv_pic_remove));          // removes p1
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) create.findViewById(R.id.et_status_content)).setText("周末约球");
        shadowOf(create).clickMenuItem(R.id.action_send_status);
        waitUntil("posted", create::isFinishing);
        // The form must finish with RESULT_OK before the feed is told.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // Robolectric does not deliver results itself, so the form's request intent is handed back
        // to main with RESULT_OK, which makes the feed reload.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitUntil("the new card", () -> basicCount(list) == 1);
        assertEquals("周末约球", text(row(list, 0), R.id.tvContentTeamState));
        JSONArray pics = api("GET", "team/" + teamId(author) + "/statuses", null, session(author))
                .getJSONArray("statuses").getJSONObject(0).getJSONArray("pics");
        assertEquals(2, pics.length());
        // Widths 30 then 20 prove the uploads follow the reordered grid: p3 first, p2 second, p1
        // gone.
        assertEquals(30, widthOf(pics.getString(0)));
        assertEquals(20, widthOf(pics.getString(1)));
    }

    /** Pictures NAME1.png … NAMEcount.png of sides 10, 20, … in the device's Pictures folder, NAME1 the newest. */
    private static File pictures(String name, int count) throws Exception {
        // The picker reads the device's public Pictures folder, created here if missing.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 1; i <= count; i++) {
            File f = new File(pictures, name + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(png(10 * i));
            }
            // Older files get earlier times: i 1 gets 9,000,000 ms and i 3 gets 7,000,000 ms, so
            // NAME1 is the newest.
            f.setLastModified(1_000_000L * (10 - i));
        }
        return pictures;
    }

    /** The status form from the main screen's menu, with the pictures whose names match picked through its add cell. */
    private static CreateStatusActivity createWith(String names) {
        // Menu, form, add cell, picker: each step opens the next screen, which follow returns.
        shadowOf(main).clickMenuItem(R.id.create_status);
        CreateStatusActivity create = follow(main, CreateStatusActivity.class);
        click(row(create.findViewById(R.id.rv_pics), 0).findViewById(R.id.iv_pic));   // the add cell
        MultiImageSelectorActivity picker = follow(create, MultiImageSelectorActivity.class);
        ListView files = findList(picker.findViewById(android.R.id.content));
        for (int i = 0; i < files.getCount(); i++) {
            // Items are matched by their string value against the regex, and performItemClick with
            // a null view selects each match.
            if (String.valueOf(files.getItemAtPosition(i)).matches(names)) files.performItemClick(null, i, i);
        }
        // The first Button found in the picker's content confirms the choice and must finish it.
        click(findButton(picker.findViewById(android.R.id.content)));
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the form as the answer to the request it started.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return create;
    }

    /** Two pictures picked; the second cell → 拍照 → the device's camera: its photo takes that cell's place, also in a form recreated meanwhile. */
    @Test
    public void aPhotoFromTheCameraReplacesACell() throws Exception {
        JSONObject author = user("拍照人", true);
        actAs(author);
        // c1 and c2 have sides 10 and 20.
        File pictures = pictures("c", 2);
        feed(0);
        CreateStatusActivity create = createWith("c[12]\\.png");
        // Written after picking and with the current time, this 40 px file is the newest in the
        // folder.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "scene.png"))) {
            out.write(png(40));                           // newest: what the camera sees
        }
        RecyclerView grid = create.findViewById(R.id.rv_pics);
        // Tapping a picked cell opens a chooser; item 1 starts the capture intent.
        click(row(grid, 1).findViewById(R.id.iv_pic));
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);     // 拍照
        Intent capture = shadowOf(create).getNextStartedActivityForResult().intent;
        // Saving the state and rebuilding the form from it mimics the process ending while the
        // camera is open, so the result must reach a new instance.
        Bundle state = new Bundle();                  // the app's process ends while the camera is open
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(create, state);
        create = Robolectric.buildActivity(CreateStatusActivity.class, create.getIntent()).setup(state).get();
        // The activity that resolves the capture intent is built by class name and its first
        // Button pressed to take the shot.
        String camera = create.getPackageManager().resolveActivity(capture, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Activity shot = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(camera), new Intent(capture)).setup().get();
        click(findButton(shot.findViewById(android.R.id.content)));
        assertTrue(shot.isFinishing());
        // The result goes to the recreated form, not the one that started the capture.
        shadowOf(create).receiveResult(capture, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());

        shadowOf(create).clickMenuItem(R.id.action_send_status);
        waitUntil("posted", create::isFinishing);
        JSONArray pics = api("GET", "team/" + teamId(author) + "/statuses", null, session(author))
                .getJSONArray("statuses").getJSONObject(0).getJSONArray("pics");
        // The first upload is still c1 at 10 px and the second is the 40 px shot, so the photo
        // took c2's place.
        assertEquals(10, widthOf(pics.getString(0)));
        assertEquals(40, widthOf(pics.getString(1)));
    }

    /** A long press on the cell at from, moves over the cells down to to, and a release. */
    private static void drag(RecyclerView grid, int from, int to) {
        // Touches aim at the centre of the start cell.
        View cell = row(grid, from);
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling past the long-press timeout plus 200 ms lets the long press fire and start the
        // drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // the first move after the long press only lets the list take the gesture over
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        // Moves over each cell from from minus 1 down to to, e.g. drag(grid, 2, 0) passes cells 1
        // then 0; y stays at the start cell's centre, so targets are taken to share its row.
        for (int i = from - 1; i >= to; i--) {
            View target = row(grid, i);
            x = target.getLeft() + target.getWidth() / 2f - 10;        // just past the target's middle
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            // Relaying out after each move lets swapped cells take their new places before the
            // next target is measured.
            row(grid, 0);
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The 1000 ms idle lets the drop finish before the caller checks the grid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * Depth-first search in child order; the first ListView found wins, and null means none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first search as findList, for the first Button.
     */
    private static Button findButton(View v) {
        if (v instanceof Button) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int widthOf(String url) throws Exception {
        // Downloads the picture at url and decodes it, so its width tells which uploaded picture
        // it is.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return javax.imageio.ImageIO.read(in).getWidth();
        }
    }

    // ---- like and unlike

    @Test
    public void anotherUserLikesAndUnlikesACard() throws Exception {
        JSONObject author = user("作者", true);
        int statusId = post(author, "点赞我", 0);
        JSONObject fan = user("球迷", false);
        actAs(fan);
        RecyclerView list = feed(1);
        // The same like control both likes and unlikes; the count text and the backend are checked
        // after each tap.
        click(row(list, 0).findViewById(R.id.layout_like));
        waitUntil("liked", () -> "1".equals(text(row(list, 0), R.id.tvGoodTeamState)));
        assertTrue(status(statusId, fan).getBoolean("is_like"));
        click(row(list, 0).findViewById(R.id.layout_like));
        waitUntil("unliked", () -> "0".equals(text(row(list, 0), R.id.tvGoodTeamState)));
        assertEquals(0, status(statusId, fan).getInt("like_count"));
    }

    // ---- status detail

    @Test
    public void aCardOpensTheDetailWithItsLikes() throws Exception {
        JSONObject author = user("甲", true);
        int statusId = post(author, "详情", 0);
        JSONObject a = user("乙", false);
        JSONObject b = user("丙", false);
        // a likes before b, so the likes row should list them in that order.
        api("POST", "status/" + statusId + "/like", null, session(a));
        api("POST", "status/" + statusId + "/like", null, session(b));
        actAs(author);
        RecyclerView list = feed(1);
        click(row(list, 0));
        StatusDetailActivity screen = follow(main, StatusDetailActivity.class);
        RecyclerView rows = rows(screen);
        // Child 2 of the detail list is the likes row once it has loaded.
        waitUntil("likes row", () -> row(rows, 2) != null && row(rows, 2).findViewById(R.id.tvLinksItem) != null);
        TextView likes = row(rows, 2).findViewById(R.id.tvLinksItem);
        assertEquals("乙、丙", likes.getText().toString());
        ClickableSpan[] names = ((Spanned) likes.getText()).getSpans(0, likes.length(), ClickableSpan.class);
        assertEquals(2, names.length);
        // The second name's span is b's and must open his player page.
        names[1].onClick(likes);
        assertEquals(id(b), started(screen, PlayerInfoActivity.class).getIntExtra("userId", 0));
        // The detail screen's result reports the like count back to the feed.
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra(StatusDetailActivity.RESULT_OUT_EXTRA_LIKE_COUNT, 0));
    }

    @Test
    public void aStatusLinkOpensTheDetail() throws Exception {
        JSONObject author = user("链接", true);
        int statusId = post(author, "从消息打开", 0);
        api("POST", "status/" + statusId + "/like", null, session(author));
        api("POST", "status/" + statusId + "/comment", new JSONObject().put("content", "先看"), session(author));
        actAs(author);
        // A view link by URI, made explicit with setClass, so the screen must read the status id
        // from the URI rather than from the extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yuezhan://status?status_id=" + statusId));
        link.setClass(RuntimeEnvironment.getApplication(), StatusDetailActivity.class);
        StatusDetailActivity screen = Robolectric.buildActivity(StatusDetailActivity.class, link).setup().get();
        RecyclerView rows = rows(screen);
        waitUntil("status row", () -> row(rows, 0) != null && row(rows, 0).findViewById(R.id.tvContentTeamState) != null
                && "从消息打开".equals(text(row(rows, 0), R.id.tvContentTeamState)));
        // Its likes and comments load too, so no reply is left to arrive after the test.
        waitUntil("likes and comments", () -> row(rows, 2) != null && row(rows, 2).findViewById(R.id.tvLinksItem) != null
                && commentRow(rows, "先看") != null);
    }

    // ---- comment, reply, copy, delete; comment rows

    @Test
    public void commentReplyCopyAndDelete() throws Exception {
        JSONObject author = user("楼主", true);
        int statusId = post(author, "评论我", 0);
        JSONObject guest = user("路人", false);

        actAs(guest);
        StatusDetailActivity asGuest = detail(statusId);
        // The test takes a set result as the sign that the screen's first loads are done, so the
        // comment is not raced by them.
        waitUntil("blank comments", () -> shadowOf(asGuest).getResultIntent() != null);
        sendComment(asGuest, "好球");
        waitUntil("comment row", () -> commentRow(rows(asGuest), "好球") != null);
        assertEquals(1, comments(statusId, guest).length());

        actAs(author);
        StatusDetailActivity asAuthor = detail(statusId);
        waitUntil("guest's comment", () -> commentRow(rows(asAuthor), "好球") != null);
        // Tapping another user's comment makes the next comment a reply, shown by the field's
        // hint.
        click(commentRow(rows(asAuthor), "好球"));                        // reply to it
        assertEquals("回复 路人：", ((EditText) asAuthor.findViewById(R.id.editText)).getHint().toString());
        sendComment(asAuthor, "谢谢");
        waitUntil("reply row", () -> commentRow(rows(asAuthor), "谢谢") != null);
        // Reads the first comment the backend returns as the reply and checks who it answers.
        JSONObject reply = comments(statusId, author).getJSONObject(0);
        assertEquals(id(guest), reply.getJSONObject("reply_to").getInt("user_id"));

        View replyRow = commentRow(rows(asAuthor), "谢谢");
        assertEquals("回复@路人：谢谢", text(replyRow, R.id.tv_comment_content));
        TextView replyText = replyRow.findViewById(R.id.tv_comment_content);
        ((Spanned) replyText.getText()).getSpans(0, replyText.length(), ClickableSpan.class)[0].onClick(replyText);
        assertEquals(id(guest), started(asAuthor, PlayerInfoActivity.class).getIntExtra("userId", 0));
        click(replyRow.findViewById(R.id.iv_avatar));
        assertEquals(id(author), started(asAuthor, PlayerInfoActivity.class).getIntExtra("userId", 0));

        // Tapping one's own comment opens a dialog instead: item 0 copies its text to the
        // clipboard, item 1 deletes it.
        click(commentRow(rows(asAuthor), "谢谢"));                        // own: copy
        pickDialogItem(0);
        ClipboardManager clipboard = (ClipboardManager) asAuthor.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("谢谢", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(commentRow(rows(asAuthor), "谢谢"));                        // own: delete
        pickDialogItem(1);
        waitUntil("reply gone", () -> commentRow(rows(asAuthor), "谢谢") == null);
        // Only the guest's comment remains.
        assertEquals(1, comments(statusId, author).length());
    }

    // ---- delete own status

    @Test
    public void theAuthorDeletesHisStatusAndTheFeedDropsIt() throws Exception {
        JSONObject author = user("删帖", true);
        int statusId = post(author, "将被删除", 0);
        api("POST", "status/" + statusId + "/like", null, session(author));
        api("POST", "status/" + statusId + "/comment", new JSONObject().put("content", "再见"), session(author));
        actAs(author);
        RecyclerView list = feed(1);
        click(row(list, 0));
        StatusDetailActivity screen = follow(main, StatusDetailActivity.class);
        RecyclerView rows = rows(screen);
        // A late likes reply would set the result back to RESULT_OK, so both loads end first.
        waitUntil("likes and comments", () -> row(rows, 2) != null && row(rows, 2).findViewById(R.id.tvLinksItem) != null
                && commentRow(rows, "再见") != null);
        Toolbar toolbar = screen.findViewById(R.id.tool_bar);
        // The delete item may appear only after the status has loaded, so the test waits for it.
        waitUntil("delete item", () -> toolbar.getMenu().findItem(R.id.delete) != null);
        shadowOf(screen).clickMenuItem(R.id.delete);
        MaterialDialog confirm = null;
        // Other dialogs may be on screen, so the confirmation is picked by its content text
        // matching the delete-confirm string.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {   // the confirmation, whatever else shows
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                    && screen.getString(R.string.title_delete_status_confirm).contentEquals(((MaterialDialog) d).getContentView().getText())) {
                confirm = (MaterialDialog) d;
            }
        }
        click(confirm.getActionButton(DialogAction.POSITIVE));
        waitUntil("deleted", () -> shadowOf(screen).getResultCode() == StatusDetailActivity.RESULT_CODE_DELETE_STATUS);
        // Gives the screen time to finish after setting its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(screen.isFinishing());
        // api is expected to throw an AssertionError naming the 404 for a status that is gone.
        try {
            status(statusId, author);
            fail("status still there");
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().contains("404"));
        }
        // The detail's result code and intent are handed to main, which must drop the card from
        // the feed.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(0, basicCount(list));
    }

    // ---- view photos

    @Test
    public void aCardsPhotoOpensThePreviewAndATapClosesIt() throws Exception {
        JSONObject author = user("摄影", true);
        post(author, "两张照片", 2);
        actAs(author);
        RecyclerView list = feed(1);
        // The card's grid shows one cell per picture.
        RecyclerView photos = row(list, 0).findViewById(R.id.gridPhotos);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second photo opens the preview at that page.
        click(photos.getChildAt(1));
        PreviewActivity preview = follow(main, PreviewActivity.class);
        ViewPager pager = preview.findViewById(R.id.previewViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The pager needs a size before its page views exist to be tapped.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        // A tap on the page's image closes the preview.
        click(pager.getChildAt(0).findViewById(R.id.imageView));
        assertTrue(preview.isFinishing());
    }

    // ---- the card's publisher and team

    @Test
    public void aCardsPublisherAndTeamOpenTheirPages() throws Exception {
        JSONObject author = user("队长", true);
        post(author, "看我主页", 0);
        actAs(user("访客", false));
        RecyclerView list = feed(1);
        TextView publisher = row(list, 0).findViewById(R.id.tv_user_nickname);
        assertEquals("@队长 发布", publisher.getText().toString());
        ((Spanned) publisher.getText()).getSpans(0, publisher.length(), ClickableSpan.class)[0].onClick(publisher);
        assertEquals(id(author), started(main, PlayerInfoActivity.class).getIntExtra("userId", 0));
        click(row(list, 0).findViewById(R.id.ivCircleImg));
        assertEquals(teamId(author), started(main, TeamMainActivity.class).getIntExtra("teamId", 0));
        // Opening those pages must not close the main screen.
        assertFalse(main.isFinishing());
    }
}
