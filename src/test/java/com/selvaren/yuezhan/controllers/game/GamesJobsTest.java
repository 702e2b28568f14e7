/*
 * Runs the game screens of the app against the backend. setUp creates B's team first and then
 * signs in A, whose session the app uses. It also creates A's team and a court whose names carry a
 * unique suffix, so each test can find its own rows. Each test then calls game(), which turns an
 * invitation into a game with three calls: A publishes, B applies, A agrees. openGame opens the
 * detail screen and lays it out so its four pages exist. page, rows, texts, openAdd and
 * plusAndSave read and drive those pages. Views are measured at a fixed width, and lists are given
 * a tall height so that the RecyclerViews create their row views.
 */
package com.selvaren.yuezhan.controllers.game;

import static com.selvaren.yuezhan.AppTestSupport.api;
import static com.selvaren.yuezhan.AppTestSupport.click;
import static com.selvaren.yuezhan.AppTestSupport.dialogText;
import static com.selvaren.yuezhan.AppTestSupport.follow;
import static com.selvaren.yuezhan.AppTestSupport.registerUser;
import static com.selvaren.yuezhan.AppTestSupport.signIn;
import static com.selvaren.yuezhan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.controllers.game.detail.GameDetailActivity;
import com.selvaren.yuezhan.controllers.game.detail.GameDetailCommentFragment;
import com.selvaren.yuezhan.controllers.game.detail.GameDetailGoalAssistFragment;
import com.selvaren.yuezhan.controllers.game.detail.GameDetailPlayerScoreFragment;
import com.selvaren.yuezhan.controllers.game.detail.GameDetailPresentationFragment;
import com.selvaren.yuezhan.controllers.team.TeamMoneyActivity;
import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.controllers.user.PlayerMainFragment;
import com.selvaren.yuezhan.models.game.Game;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game jobs through the app's screens against the stand-in backend. The app is signed in as the admin of team
 * A (home); team B's admin acts through the backend's endpoints with his own session. Each game is made by
 * accepting an invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesJobsTest {
    private Context ctx;
    private String sessA;
    private String sessB;
    private int userA;
    private int userB;
    private int teamA;
    private int teamB;
    private String nameA;
    private int courtId;

    /**
     * Returns the last eight decimal digits of nanoTime at most. For example, 123456789012345
     * gives "89012345", so team and court names from different tests differ.
     */
    private static String unique() {
        return String.valueOf(System.nanoTime() % 100000000L);
    }

    /**
     * Uses microseconds mod 10^8, zero-padded to eight digits after "136", so each phone number
     * has eleven digits. For example, nanoTime 123456789012345 gives 123456789012 µs and the phone
     * number "13656789012".
     */
    private static String phone() {
        return String.format("136%08d", System.nanoTime() / 1000L % 100000000L);
    }

    /**
     * Creates a team with the given session as its owner and returns the new team_id; province and
     * city are the same for every team in this class.
     */
    private static int team(String session, String name) throws Exception {
        return api("POST", "team", new JSONObject().put("name", name).put("province_id", 440000)
                .put("city_id", 440100), session).getJSONObject("team").getInt("team_id");
    }

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // B is registered before A signs in, so the session the app holds afterwards is A's,
        // matching the class's claim that the app acts as team A's admin.
        JSONObject b = registerUser(phone(), "pw-b", "乙队长");
        sessB = b.getString("session_id");
        userB = b.getJSONObject("user").getInt("user_id");
        teamB = team(sessB, "乙队" + unique());
        JSONObject a = signIn(phone(), "pw-a", "甲队长");
        sessA = a.getString("session_id");
        userA = a.getJSONObject("user").getInt("user_id");
        nameA = "甲队" + unique();
        teamA = team(sessA, nameA);
        // The court is created with A's session and shared by every game made in the test.
        courtId = api("POST", "court", new JSONObject().put("name", "越秀球场" + unique()).put("address", "越秀路 2 号")
                .put("province_id", 440000).put("city_id", 440100), sessA).getJSONObject("court").getInt("court_id");
    }

    /** A's invitation, answered by B and agreed by A: the game (home A, away B) starting in `fromNow` seconds. */
    private int game(long fromNow) throws Exception {
        // open_time is in seconds. With fromNow -3600 the game started an hour ago, which the
        // score, comment and player tests need; with 86400 it starts a day later.
        int invitation = api("POST", "invitation", new JSONObject().put("team_id", teamA).put("court_id", courtId)
                .put("open_time", System.currentTimeMillis() / 1000L + fromNow).put("duration", 90), sessA)
                .getJSONObject("invitation").getInt("invitation_id");
        int apply = api("POST", "invitation/" + invitation + "/apply", new JSONObject().put("team_id", teamB), sessB)
                .getInt("invitation_apply_id");
        // Agreeing to the apply creates the game, and its id is taken from that response.
        return api("POST", "invitation_apply/" + apply + "/agree", new JSONObject(), sessA).getInt("game_id");
    }

    private static void layout(View v, int height) {
        // Exact specs of width 1080 and the given height, followed by layout at the origin, stand
        // in for the screen. Without a layout pass RecyclerView creates no child rows and the
        // pager builds no pages.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private GameDetailActivity openGame(Intent intent) {
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // The home team name is set only after the game loads, so a non-empty name means the data
        // has arrived before the layout pass.
        waitUntil("game header", () -> !text(detail, R.id.tv_home_team_name).isEmpty());
        layout(detail.getWindow().getDecorView(), 1920); // the pager makes its four pages
        // Idling the main looper runs work the layout posted, such as the pager attaching its page
        // fragments.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return detail;
    }

    private GameDetailActivity openGame(int gameId) {
        return openGame(new Intent(ctx, GameDetailActivity.class).putExtra("gameId", gameId));
    }

    private static <T extends Fragment> T page(GameDetailActivity detail, Class<T> cls) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Only the activity's own fragment manager is searched, and the first fragment of the
            // class is returned; an absent page fails the test with its class name.
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** The rows of a list, laid out on a tall screen. */
    private static List<View> rows(RecyclerView list) {
        // A 6000-pixel height lets RecyclerView lay out every row of the short lists used here;
        // rows that fall outside the laid-out height would not be returned.
        layout(list, 6000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The texts of view `id` in the rows of list `listId` of a page. */
    private static String texts(Fragment page, int listId, int id) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows((RecyclerView) page.getView().findViewById(listId))) {
            View v = row.findViewById(id);
            // Each matching text is followed by a newline, so callers check with contains and do
            // not depend on the order of the rows.
            if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        }
        return sb.toString();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens a page's add dialog titled `title` (clicking again until the page's list has loaded). */
    private static MaterialDialog openAdd(View button, String title) {
        // The click is repeated inside the condition, because until the page's list has loaded a
        // click does not show the titled dialog.
        waitUntil(title, () -> {
            click(button);
            String shown = dialogText();
            return shown != null && shown.contains(title);
        });
        return dialog();
    }

    /** Presses + `times` on the first row of a -/+ dialog, then saves. */
    private static void plusAndSave(MaterialDialog dialog, int times) {
        RecyclerView list = (RecyclerView) dialog.getCustomView().findViewById(R.id.list);
        // Only the first row is changed; in these tests that row belongs to A's admin, the one
        // player entered.
        View row = rows(list).get(0);
        for (int i = 0; i < times; i++) click(row.findViewById(R.id.btnPlus));
        click(dialog.getActionButton(DialogAction.POSITIVE));
        // The dialog closes only once the save goes through, so this wait orders the save before
        // the list checks that follow.
        waitUntil("saved", () -> !dialog.isShowing());
    }

    /** The comment row showing exactly `content`. */
    private static View comment(Fragment tab, String content) {
        for (View r : rows((RecyclerView) tab.getView().findViewById(R.id.list))) {
            TextView tv = (TextView) r.findViewById(R.id.tv_comment_content);
            // The text must match exactly, so a reply containing the text does not match the
            // comment itself.
            if (tv != null && tv.getText().toString().equals(content)) return r;
        }
        throw new AssertionError("no comment " + content);
    }

    private void appeared(int gameId) throws Exception {
        // Enters A's admin as appeared for team A before the detail opens, so the goal, assist and
        // rating dialogs have a player row.
        api("POST", "game/" + gameId + "/presentation", new JSONObject().put("team_id", teamA)
                .put("appearances", new JSONObject().put(String.valueOf(userA), true)), sessA);
    }

    /** A deep link opens the detail: teams, court, unconfirmed score, admin menu; an unknown game finishes. */
    @Test
    public void deepLinkOpensTheGameDetail() throws Exception {
        int gameId = game(-3600);
        Uri link = Uri.parse("yuezhan://game?game_id=" + gameId);
        assertEquals(GameDetailActivity.class.getName(), ctx.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, link), 0).activityInfo.name);
        GameDetailActivity detail = openGame(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(nameA, text(detail, R.id.tv_home_team_name));
        assertTrue(text(detail, R.id.tv_away_team_name).startsWith("乙队"));
        assertTrue(text(detail, R.id.court_name).startsWith("越秀球场"));
        // Only A has reported so far, so the score is shown as unconfirmed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_score_unconfirmed).getVisibility());
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(detail);
        // A RoboMenu is filled through onPrepareOptionsMenu, so the admin's score and finance
        // items are checked without a real toolbar.
        detail.onPrepareOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.score));
        assertNotNull(menu.findItem(R.id.btnFinance));

        GameDetailActivity missing = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(ctx, GameDetailActivity.class).putExtra("gameId", 999999)).setup().get();
        // 999999 is a game id this test never creates; failing to load it must finish the screen.
        waitUntil("failed load closes the screen", missing::isFinishing);
    }

    /** Refused before the start; both admins report 2:1 and the header shows it; a different report shows both. */
    @Test
    public void bothAdminsReportTheScore() throws Exception {
        GameDetailActivity early = openGame(game(86400));
        // A game a day away cannot take a score: choosing the item shows the "比赛还没有开始或已经取消"
        // dialog.
        early.onOptionsItemSelected(new RoboMenuItem(R.id.score));
        assertTrue(dialogText().contains("比赛还没有开始或已经取消"));

        int gameId = game(-3600);
        GameDetailActivity detail = openGame(gameId);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.score));
        MaterialDialog score = dialog();
        View body = score.getCustomView();
        // Home + twice and away + once build A's report of 2 : 1; a single report still leaves the
        // score unconfirmed.
        click(body.findViewById(R.id.ib_home_plus));
        click(body.findViewById(R.id.ib_home_plus));
        click(body.findViewById(R.id.ib_away_plus));
        click(score.getActionButton(DialogAction.POSITIVE));
        waitUntil("score sent", () -> !score.isShowing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_score_unconfirmed).getVisibility());

        api("POST", "game/" + gameId + "/score", new JSONObject().put("team_id", teamB).put("home_score", 2)
                .put("away_score", 1), sessB);
        // B's report is made through the backend, so the screen sees it only after the refresh
        // item reloads the game.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        waitUntil("agreed score", () -> detail.findViewById(R.id.tv_score).getVisibility() == View.VISIBLE);
        assertEquals("2 : 1", text(detail, R.id.tv_score));

        // B changes his report to 1 : 1, which no longer matches A's. The header goes back to
        // unconfirmed, and clicking it lists both reports.
        api("POST", "game/" + gameId + "/score", new JSONObject().put("team_id", teamB).put("home_score", 1)
                .put("away_score", 1), sessB);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        waitUntil("unconfirmed", () -> detail.findViewById(R.id.tv_score_unconfirmed).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.tv_score_unconfirmed));
        String reports = dialogText();
        assertTrue(reports, reports.contains("2 : 1") && reports.contains("1 : 1"));
    }

    /** The list row opens the game; cancelling drops it from the list. */
    @Test
    public void cancelledGameLeavesTheList() throws Exception {
        int gameId = game(86400);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        layout(main.getWindow().getDecorView(), 1920);
        GameListFragment[] list = new GameListFragment[1];
        waitUntil("game list", () -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                // Only fragments that have a host are searched, and their child managers hold the
                // tab pages.
                if (tab.getHost() == null) continue;
                for (Fragment f : tab.getChildFragmentManager().getFragments()) { // the 约战 tab's pages
                    if (f instanceof GameListFragment) list[0] = (GameListFragment) f;
                }
            }
            if (list[0] == null) return false;
            for (Game g : list[0].games) if (g.getGame_id() == gameId) return true;
            return false;
        });
        View row = null;
        for (View r : rows(list[0].mRecyclerView)) {
            TextView home = (TextView) r.findViewById(R.id.tv_home_team_name);
            // The row is found by the unique home team name, since the list may also hold games
            // from other tests; the first match is used.
            if (row == null && home != null && home.getText().toString().equals(nameA)) row = r;
        }
        click(row);
        Intent started;
        // Started intents are drained until the one for GameDetailActivity, so other activities
        // started before it do not get in the way.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null && !GameDetailActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        GameDetailActivity detail = openGame(started);

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        // Confirming the delete makes the detail screen set result code 2 and show the "已取消"
        // status.
        waitUntil("cancelled", () -> shadowOf(detail).getResultCode() == 2);
        waitUntil("cancelled state", () -> text(detail, R.id.tv_game_status_desc).equals("已取消"));
        // The detail's result is handed back to the main activity by hand, as Android would on
        // return, and that is what removes the game from the list.
        shadowOf(main).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        for (Game g : list[0].games) assertFalse(g.getGame_id() == gameId);
        // page_size 1000 asks for one large page, so the check that the cancelled game is gone
        // covers the whole city list.
        JSONArray games = api("GET", "games", new JSONObject().put("city_id", 440100).put("page_size", 1000), sessA)
                .getJSONArray("games");
        for (int i = 0; i < games.length(); i++) assertFalse(games.getJSONObject(i).getInt("game_id") == gameId);
    }

    /** The finance item opens the admin's team's money screen. */
    @Test
    public void financeOpensTheTeamMoney() throws Exception {
        GameDetailActivity detail = openGame(game(-3600));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.btnFinance));
        Intent money = shadowOf(detail).getNextStartedActivity();
        assertEquals(TeamMoneyActivity.class.getName(), money.getComponent().getClassName());
        // The teamId extra must be A's team, the one whose admin opened the game.
        assertEquals(teamA, money.getIntExtra("teamId", 0));
    }

    /** Comments are listed, posted with Enter, replied to, and the own one deleted. */
    @Test
    public void commentsArePostedRepliedToAndDeleted() throws Exception {
        int gameId = game(-3600);
        api("POST", "game/" + gameId + "/comment", new JSONObject().put("content", "乙方来了"), sessB);
        GameDetailActivity detail = openGame(gameId);
        GameDetailCommentFragment tab = page(detail, GameDetailCommentFragment.class);
        waitUntil("comments", () -> texts(tab, R.id.list, R.id.tv_comment_content).contains("乙方来了"));

        EditText field = (EditText) tab.getView().findViewById(R.id.editText);
        field.setText("甲方到场");
        // A single ACTION_DOWN Enter key event on the field is what posts the comment; there is no
        // send button here.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("posted", () -> texts(tab, R.id.list, R.id.tv_comment_content).contains("甲方到场"));

        click(comment(tab, "乙方来了"));
        // Clicking B's comment turns the next post into a reply to him, which the hint shows by
        // his name.
        assertTrue(field.getHint().toString().contains("乙队长"));
        field.setText("欢迎");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil("reply", () -> texts(tab, R.id.list, R.id.tv_comment_content).contains("欢迎"));
        JSONObject reply = api("GET", "game/" + gameId + "/comments", null, sessA).getJSONArray("comments")
                .getJSONObject(0);
        assertEquals("欢迎", reply.getString("content"));
        assertEquals(userB, reply.getJSONObject("reply_to").getInt("user_id"));

        click(comment(tab, "甲方到场"));
        // Chooses item 1, 删除, in the dialog that opens for A's own comment.
        dialog().onItemClick(null, null, 1, 1); // 删除
        waitUntil("deleted", () -> !texts(tab, R.id.list, R.id.tv_comment_content).contains("甲方到场"));
        // Two remain: B's comment and A's reply to it.
        assertEquals(2, api("GET", "game/" + gameId + "/comments", null, sessA).getInt("total_count"));

        // The page goes before its comment's reply arrives: the reply is taken without a view.
        field.setText("先走了");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The page is removed right after Enter, before the post's response comes back. The field
        // emptying then shows the response is handled even though the page has no view.
        detail.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        waitUntil("sent", () -> field.length() == 0);
    }

    /** The admin saves the appearances; the goal/assist tab follows; a player opens his page. */
    @Test
    public void appearancesAreSavedAndTheOtherTabsFollow() throws Exception {
        GameDetailActivity detail = openGame(game(-3600));
        GameDetailPresentationFragment tab = page(detail, GameDetailPresentationFragment.class);
        MaterialDialog picker = openAdd(tab.getView().findViewById(R.id.tv_add_presentation), "录入出场");
        // Index 0 selects the first player in the picker, A's admin, the only player the test
        // needs.
        picker.setSelectedIndices(new Integer[]{0});
        click(picker.getActionButton(DialogAction.POSITIVE));
        waitUntil("appearances", () -> texts(tab, R.id.home_list, R.id.tv_player).contains("甲队长"));
        GameDetailGoalAssistFragment goals = page(detail, GameDetailGoalAssistFragment.class);
        // The goal/assist page picks up the new appearance by itself and shows zero goals and zero
        // assists.
        waitUntil("goal tab follows", () -> texts(goals, R.id.home_list, R.id.tv_goal_assist).contains("进球 0 / 助攻 0"));

        View player = rows((RecyclerView) tab.getView().findViewById(R.id.home_list)).get(0).findViewById(R.id.tv_player);
        click(player);
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerInfoActivity.class.getName(), page.getComponent().getClassName());
        // Clicking a player's name opens PlayerInfoActivity with that player's user id.
        assertEquals(userA, page.getIntExtra("userId", 0));
    }

    /** Two goals and an assist; the player's page then counts them, and the invitation he published. */
    @Test
    public void goalsAndAssistsAreAdded() throws Exception {
        int gameId = game(-3600);
        appeared(gameId);
        GameDetailActivity detail = openGame(gameId);
        GameDetailGoalAssistFragment tab = page(detail, GameDetailGoalAssistFragment.class);
        // Two presses then save add two goals; the assist below adds one, and each step waits for
        // the list text before the next one starts.
        plusAndSave(openAdd(tab.getView().findViewById(R.id.tv_add_goal), "录入进球"), 2);
        waitUntil("goals", () -> texts(tab, R.id.home_list, R.id.tv_goal_assist).contains("进球 2 / 助攻 0"));
        plusAndSave(openAdd(tab.getView().findViewById(R.id.tv_add_assist), "录入助攻"), 1);
        waitUntil("assist", () -> texts(tab, R.id.home_list, R.id.tv_goal_assist).contains("进球 2 / 助攻 1"));

        GameDetailPresentationFragment played = page(detail, GameDetailPresentationFragment.class);
        click(rows((RecyclerView) played.getView().findViewById(R.id.home_list)).get(0).findViewById(R.id.tv_player));
        PlayerInfoActivity info = follow(detail, PlayerInfoActivity.class);
        PlayerMainFragment his = (PlayerMainFragment) info.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = (RecyclerView) his.getView().findViewById(R.id.recyclerView);
        // Rows are read again on each check until the first row holds the player's name view,
        // meaning the profile has loaded.
        waitUntil("his page", () -> !rows(list).isEmpty() && rows(list).get(0).findViewById(R.id.tvPlayerNamePlayerInfo) != null);
        StringBuilder figures = new StringBuilder();
        for (View row : rows(list)) {
            for (int id : new int[]{R.id.tvGoNumPlayerInfo, R.id.tvInBallPlayerInfo, R.id.tvGoUpPlayerInfo, R.id.tv_subtitle}) {
                View v = row.findViewById(id);
                if (v != null) figures.append(((TextView) v).getText()).append(' ');
            }
        }
        // Each figure view's text is followed by a space: one appearance, two goals, one assist,
        // and one invitation published.
        assertEquals("1 2 1 1 ", figures.toString()); // 出场 进球 助攻, 发布的约战邀请
    }

    /** The admin rates a player; the average shows and the player is locked for him. */
    @Test
    public void playersAreRated() throws Exception {
        int gameId = game(-3600);
        appeared(gameId);
        GameDetailActivity detail = openGame(gameId);
        GameDetailPlayerScoreFragment tab = page(detail, GameDetailPlayerScoreFragment.class);
        // Eight presses give a rating of 8, which the page shows as the average "8.0分".
        plusAndSave(openAdd(tab.getView().findViewById(R.id.tv_add_player_score), "球员评分"), 8);
        waitUntil("average", () -> texts(tab, R.id.home_list, R.id.tv_goal_assist).contains("8.0分"));

        MaterialDialog again = openAdd(tab.getView().findViewById(R.id.tv_add_player_score), "球员评分");
        View row = rows((RecyclerView) again.getCustomView().findViewById(R.id.list)).get(0);
        // When the dialog is opened again, the + button of a player already rated is disabled, so
        // a second rating cannot be entered.
        assertFalse(row.findViewById(R.id.btnPlus).isEnabled());
    }
}
