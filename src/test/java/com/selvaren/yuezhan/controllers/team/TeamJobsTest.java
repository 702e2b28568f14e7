/*
 * Exercises the team features end to end. Each test creates fresh users and a team through the
 * backend's JSON endpoints, opens one screen with Robolectric, and drives its views, dialogs and
 * menu items. It then checks the outcome on the screen or by reading the backend back. Names and
 * phone numbers are built from the clock, so runs against the same backend do not collide on
 * accounts or team names. Asynchronous work is awaited with waitUntil on a condition; conditions
 * that call the backend catch exceptions and return false, so a failed request just means another
 * check.
 */
package com.selvaren.yuezhan.controllers.team;

import static com.selvaren.yuezhan.AppTestSupport.api;
import static com.selvaren.yuezhan.AppTestSupport.click;
import static com.selvaren.yuezhan.AppTestSupport.follow;
import static com.selvaren.yuezhan.AppTestSupport.registerUser;
import static com.selvaren.yuezhan.AppTestSupport.signIn;
import static com.selvaren.yuezhan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.team.Player;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zxing.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The team jobs through the app's screens against the stand-in backend. The app is signed in as the owner of a
 * team (or, where a job needs it, as a second user); other users act through the backend's endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    /**
     * Application context from Robolectric, set before every test; used only to build explicit
     * intents and to query the package manager.
     */
    private Context ctx;

    /**
     * Returns the clock's nanoseconds modulo 10^8, so at most eight digits; for example
     * 123456789012 ns gives "56789012". Appended to team names so repeated runs do not reuse a
     * name.
     */
    private static String unique() {
        return String.valueOf(System.nanoTime() % 100000000L);
    }

    /**
     * Builds an eleven-character number from the fixed prefix plus the clock in microseconds
     * modulo 10^8, zero-padded to eight digits; for example 5000000 ns is 5000 µs and gives
     * "13700005000". Two users made within the same microsecond would share a number.
     */
    private static String phone() {
        return String.format("137%08d", System.nanoTime() / 1000L % 100000000L);
    }

    /**
     * Posts a new team as the session's user with a fixed intro and fixed province and city ids,
     * and returns only the "team" object of the reply; callers read team_id and name from it.
     */
    private static JSONObject createTeam(String session, String name) throws Exception {
        return api("POST", "team", new JSONObject().put("name", name).put("intro", "周末踢球")
                .put("province_id", 440000).put("city_id", 440100), session).getJSONObject("team");
    }

    /**
     * Converts the backend's team JSON into the app's Team model through the app's own Gson
     * instance, so fields map the way the app maps them; screens take the result as their "team"
     * extra.
     */
    private static Team team(JSONObject json) {
        return YZGson.getInstance().fromJson(json.toString(), Team.class);
    }

    /**
     * team_id is read as a string and parsed; if the field is absent, optString yields an empty
     * string and parseInt throws, which fails the test at once.
     */
    private static int id(JSONObject team) {
        return Integer.parseInt(team.optString("team_id"));
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
    }

    /**
     * Also works for EditText, which extends TextView; throws ClassCastException if the id names
     * another kind of view.
     */
    private static String text(Activity a, int viewId) {
        return ((TextView) a.findViewById(viewId)).getText().toString();
    }

    /**
     * Measures and lays out the view at a fixed 1080 by 6000 pixel size. A ListView only creates
     * its row views during layout, so without this call getChildAt returns null. The tall height
     * lets every row of these short lists be laid out at once.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /**
     * Depth-first search of the view tree that returns the first ListView met in child order, or
     * null when the tree holds none; used where the list has no id known to the test.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list's footer opens the form; a new team is saved and answered with its id. */
    @Test
    public void createATeam() throws Exception {
        // Only the session id is kept; the test uses it at the end to read the team back as the
        // same user and check ownership.
        String session = signIn(phone(), "pw", "队长甲").getString("session_id");
        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        list.fragment.onOptionsItemSelected(new RoboMenuItem(R.id.create_team));
        CreateTeamActivity form = follow(list, CreateTeamActivity.class);
        click(form.findViewById(R.id.btnSaveTeam)); // no name: refused, nothing sent
        assertFalse(form.isFinishing());
        String name = "新队" + unique();
        ((EditText) form.findViewById(R.id.edtTeamName)).setText(name);
        ((EditText) form.findViewById(R.id.edtTeamIntro)).setText("新手欢迎");
        click(form.findViewById(R.id.btnSaveTeam));
        // The form finishing is the signal that the save went through; the result code and extras
        // are read only after that.
        waitUntil("team saved", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The default of 0 makes a missing extra fail the positive-id check below.
        int teamId = shadowOf(form).getResultIntent().getIntExtra("teamId", 0);
        assertTrue(teamId > 0);
        JSONObject saved = api("GET", "team/" + teamId, null, session);
        assertEquals(name, saved.getJSONObject("team").getString("name"));
        assertTrue(saved.getJSONObject("team").getBoolean("is_owner"));
    }

    /** The owner edits the intro through the same form (team/update). */
    @Test
    public void editTeamInfo() throws Exception {
        String session = signIn(phone(), "pw", "队长乙").getString("session_id");
        // The team is made through the backend, and the form opens in edit mode because the model
        // is passed as the "team" extra rather than reached through the list.
        JSONObject created = createTeam(session, "改队" + unique());
        Intent intent = new Intent(ctx, CreateTeamActivity.class).putExtra("team", team(created));
        CreateTeamActivity form = Robolectric.buildActivity(CreateTeamActivity.class, intent).setup().get();
        // The prefilled name shows that the form loaded the team rather than opening blank.
        assertEquals(created.getString("name"), text(form, R.id.edtTeamName));
        ((EditText) form.findViewById(R.id.edtTeamIntro)).setText("每周三晚上");
        click(form.findViewById(R.id.btnSaveTeam));
        waitUntil("team updated", form::isFinishing);
        // Checking the intro on the backend shows the save updated this team id rather than
        // creating another team.
        assertEquals("每周三晚上", api("GET", "team/" + id(created), null, session).getJSONObject("team").getString("intro"));
    }

    /** A second user asks to join from the list; an empty remark is refused. */
    @Test
    public void askToJoinFromTheList() throws Exception {
        // The owner is only registered, and the player signed in next is the app's user; the
        // owner's session is kept to read its messages.
        String owner = registerUser(phone(), "pw", "队长丙").getString("session_id");
        JSONObject created = createTeam(owner, "申请队" + unique());
        signIn(phone(), "pw", "球员丙");
        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        // The fragment fetches teams asynchronously after setup, so the test waits until the list
        // holds at least one.
        waitUntil("teams listed", () -> list.fragment.teams.size() > 0);
        Team target = null;
        // Matches on team_id because teams from other tests share the backend list; if the id
        // appears more than once, the last match is used.
        for (Team t : list.fragment.teams) if (t.getTeam_id().equals(created.getString("team_id"))) target = t;
        assertNotNull(target);
        // Calls the fragment's per-row action directly with the team and its position, which opens
        // the join dialog read on the next line.
        list.fragment.handleTeamAction(target, list.fragment.teams.indexOf(target));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertTrue(dialog.isShowing()); // remark required
        ((EditText) dialog.getCustomView().findViewById(R.id.et_join_remark)).setText("我踢后卫");
        click(dialog.getActionButton(DialogAction.POSITIVE));
        waitUntil("request sent", () -> !dialog.isShowing());
        // Reads page 0 of the owner's notifications and only checks that the remark appears
        // somewhere in it, so the field holding it does not matter.
        JSONArray messages = api("GET", "messages", new JSONObject().put("page_index", 0), owner).getJSONArray("notifications");
        assertTrue(messages.toString().contains("我踢后卫"));
    }

    /** Scanning the team's QR image (the stand-in camera reads the pictures folder) joins at once. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void joinByScanningTheTeamQrCode() throws Exception {
        String owner = registerUser(phone(), "pw", "队长丁").getString("session_id");
        JSONObject created = createTeam(owner, "扫码队" + unique());
        String url = api("GET", "team/" + id(created) + "/qrcode", null, owner).getString("url_qrcode");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored; it is false when the folder already exists, which is
        // fine here.
        pictures.mkdirs();
        // A unique file name keeps this run's image apart from images left in the same folder by
        // earlier runs.
        File png = new File(pictures, "team_qr_" + unique() + ".png");
        try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(png)) {
            // The whole image is read into memory and written in one go; try-with-resources closes
            // both streams.
            out.write(in.readAllBytes());
        }
        String me = signIn(phone(), "pw", "球员丁").getString("session_id");
        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        list.fragment.onOptionsItemSelected(new RoboMenuItem(R.id.scan_team_qr_code));
        // The list starts the scanner for a result, so the test builds the scanner from that exact
        // intent; the same intent is needed to hand the result back.
        Intent scanIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
        // The scanner's picture list is found by walking its window, since the test has no id for
        // it.
        ListView pictures2 = findList(scanner.getWindow().getDecorView());
        for (int i = 0; i < pictures2.getAdapter().getCount(); i++) {
            // Items are compared as file names, and every matching row is clicked.
            if (png.getName().equals(pictures2.getAdapter().getItem(i))) {
                pictures2.performItemClick(null, i, i);
            }
        }
        // isFinishing is checked right after the click, so the decode and finish must complete
        // within the click.
        assertTrue(scanner.isFinishing());
        Intent data = shadowOf(scanner).getResultIntent();
        assertTrue(data.getStringExtra("result").contains("action=join_team"));
        // Delivers the scanner's result to the list as the system would; the list then performs
        // the join as the signed-in player.
        shadowOf(list).receiveResult(scanIntent, Activity.RESULT_OK, data);
        waitUntil("joined", () -> {
            try {
                // Read as the joiner, the team carries a "player" entry once membership exists.
                return api("GET", "team/" + id(created), null, me).has("player");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The team page shows the header and the member bar; a visitor gets the join bar. */
    @Test
    public void teamPageForMemberAndVisitor() throws Exception {
        String session = signIn(phone(), "pw", "队长戊").getString("session_id");
        JSONObject created = createTeam(session, "主页队" + unique());
        // The deep link carries the team id as a query parameter; resolving it checks that the
        // manifest routes this scheme and host to the team page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yuezhan://team?team_id=" + id(created)));
        assertEquals(TeamMainActivity.class.getName(),
                ctx.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        TeamMainActivity page = Robolectric.buildActivity(TeamMainActivity.class, link).setup().get();
        // team is filled by an asynchronous load, and the bars' visibility means something only
        // after it.
        waitUntil("team loaded", () -> page.team != null);
        // The creator is a member, so the member bar shows and the visitor bar is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyPlayerTeamMain).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lyVisitTeamMain).getVisibility());

        // The other user is only registered, so the app stays signed in as the creator, who is a
        // visitor on the other user's team.
        String other = registerUser(phone(), "pw", "路人戊").getString("session_id");
        JSONObject visited = createTeam(other, "别队" + unique());
        // This page is opened with explicit teamId and teamName extras instead of a link, covering
        // the screen's other way of receiving its team.
        TeamMainActivity visit = Robolectric.buildActivity(TeamMainActivity.class,
                new Intent(ctx, TeamMainActivity.class).putExtra("teamId", id(visited)).putExtra("teamName", "x"))
                .setup().get();
        waitUntil("visited team loaded", () -> visit.team != null);
        assertEquals(View.VISIBLE, visit.findViewById(R.id.lyVisitTeamMain).getVisibility());
        click(visit.findViewById(R.id.tvBarJoin));
        // The join bar opens a dialog; the test only checks that it is shown.
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    /** The owner records a past game, which the team's games then list. */
    @Test
    public void recordAPastGameAndListTheGames() throws Exception {
        String session = signIn(phone(), "pw", "队长己").getString("session_id");
        int teamId = id(createTeam(session, "历史队" + unique()));
        // isOwner is passed as true so the screen acts on the add-history-game menu item.
        TeamGameActivity games = Robolectric.buildActivity(TeamGameActivity.class,
                new Intent(ctx, TeamGameActivity.class).putExtra("teamId", teamId).putExtra("isOwner", true))
                .setup().get();
        games.onOptionsItemSelected(new RoboMenuItem(R.id.add_history_game));
        CreateHistoryGameActivity form = follow(games, CreateHistoryGameActivity.class);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The time listener is called directly with yesterday's date instead of driving the
        // picker.
        new HistoryGameTimeSelectListener(form, form.timeItem).onTimeSelect(yesterday.getTime());
        // The away-name dialog uses the edtCancelComment field; its positive button confirms the
        // name.
        form.showAwayNameDialog(form.awayNameItem);
        android.support.v7.app.AlertDialog nameDialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edtCancelComment)).setText("野狼队");
        click(nameDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The score dialog starts at 0-0; two home plus clicks and one away plus click give 2-1,
        // which the item's subtitle shows as "2-1".
        form.showScoreDialog(0, 0, form.scoreItem);
        android.support.v7.app.AlertDialog scoreDialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(scoreDialog.findViewById(R.id.ib_home_plus));
        click(scoreDialog.findViewById(R.id.ib_home_plus));
        click(scoreDialog.findViewById(R.id.ib_away_plus));
        click(scoreDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("2-1", form.scoreItem.subTitle);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        waitUntil("game recorded", form::isFinishing);

        // The new team has no other games, so exactly one entry means this submission was stored
        // once.
        JSONArray list = api("GET", "team/" + teamId + "/games", null, session).getJSONArray("games");
        assertEquals(1, list.length());
        assertEquals("野狼队", list.getJSONObject(0).getJSONObject("away").getString("name"));
        // Scores come back as strings here, so the home score is compared as "2".
        assertEquals("2", list.getJSONObject(0).getString("home_score"));
        // The screen opened before the game existed, so it is reloaded with loadGames(true) before
        // its list is checked.
        games.loadGames(true);
        waitUntil("games listed", () -> games.games.size() == 1);
    }

    /** The players list shows both players; the owner makes the member an admin. */
    @Test
    public void playersAndAdmin() throws Exception {
        String session = signIn(phone(), "pw", "队长庚").getString("session_id");
        JSONObject created = createTeam(session, "队员队" + unique());
        JSONObject member = registerUser(phone(), "pw", "队员庚");
        // The member joins through the API with the code the owner fetched, so the team has two
        // players before the screen opens.
        api("POST", "team/" + id(created) + "/join", new JSONObject().put("invite_code",
                api("GET", "team/" + id(created) + "/invite_code", null, session).getString("invite_code")),
                member.getString("session_id"));
        PlayersActivity players = Robolectric.buildActivity(PlayersActivity.class,
                new Intent(ctx, PlayersActivity.class).putExtra("teamId", id(created))).setup().get();
        // players is null until the first load completes, hence the null check before size.
        waitUntil("players", () -> players.players != null && players.players.size() == 2);
        ListView list = (ListView) players.findViewById(R.id.lvPlayer);
        layout(list);
        // Row 1 is taken to be the member and row 0 the owner; because the viewer is the owner,
        // the set-admin control is expected to show on the member's row.
        View row = list.getChildAt(1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvSetAdminPlayerManage).getVisibility());
        click(row.findViewById(R.id.tvSetAdminPlayerManage));
        int memberId = member.getJSONObject("user").getInt("user_id");
        // The admin flag is read as the owner for the member's user id; polling covers the
        // asynchronous request.
        waitUntil("admin set", () -> {
            try {
                return api("GET", "team/" + id(created) + "/player/" + memberId, null, session)
                        .getJSONObject("player").getBoolean("is_admin");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** A member sets his number and positions (ids named after the position codes). */
    @Test
    public void numberAndPositions() throws Exception {
        String session = signIn(phone(), "pw", "队长辛").getString("session_id");
        JSONObject created = createTeam(session, "位置队" + unique());
        // The creator's own player record from the team read becomes the app's Player model for
        // the "player" extra; isEdit true opens the screen for editing.
        JSONObject me = api("GET", "team/" + id(created), null, session).getJSONObject("player");
        Player player = YZGson.getInstance().fromJson(me.toString(), Player.class);
        Intent intent = new Intent(ctx, PlayerPositionActivity.class).putExtra("player", player)
                .putExtra("teamId", id(created)).putExtra("isEdit", true);
        PlayerPositionActivity screen = Robolectric.buildActivity(PlayerPositionActivity.class, intent).setup().get();
        // The view ids are the position codes; clicking ST and then GK selects both.
        click(screen.findViewById(R.id.ST));
        click(screen.findViewById(R.id.GK));
        ((EditText) screen.findViewById(R.id.edtNumber)).setText("9");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        waitUntil("saved", screen::isFinishing);
        JSONObject saved = api("GET", "team/" + id(created), null, session).getJSONObject("player");
        // The number is stored and returned as a string.
        assertEquals("9", saved.getString("number"));
        // The stored positions keep the click order, ST before GK, as a JSON array.
        assertEquals("[\"ST\",\"GK\"]", saved.getJSONArray("positions").toString());
    }

    /** The owner's settings hold the notice item; the notice reaches the members. */
    @Test
    public void settingsAndNotice() throws Exception {
        String session = signIn(phone(), "pw", "队长壬").getString("session_id");
        JSONObject created = createTeam(session, "公告队" + unique());
        Intent intent = new Intent(ctx, TeamSettingsActivity.class).putExtra("team", team(created));
        TeamSettingsActivity settings = Robolectric.buildActivity(TeamSettingsActivity.class, intent).setup().get();
        // onClickItem is called with the "notice" key directly, which opens the notice dialog
        // without touching the settings list.
        settings.onClickItem("notice");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtCancelComment)).setText("周六下午三点训练");
        // The dialog is cast to MaterialDialog to reach its positive action button.
        click(((com.afollestad.materialdialogs.MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE));
        waitUntil("notice sent", () -> {
            try {
                // The owner is also a member, so the sent notice appears among the owner's unread
                // notices.
                return api("GET", "team_notices/unread", null, session).toString().contains("周六下午三点训练");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The leaderboard lists the team's players. */
    @Test
    public void leaderboard() throws Exception {
        String session = signIn(phone(), "pw", "队长癸").getString("session_id");
        JSONObject created = createTeam(session, "排行队" + unique());
        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class,
                new Intent(ctx, LeaderBoardActivity.class).putExtra("teamId", id(created))).setup().get();
        // A new team has only its creator, so the board settles at one player whose nickname is
        // the one used at sign-in.
        waitUntil("board", () -> board.players.size() == 1);
        assertEquals("队长癸", board.players.get(0).getNickname());
    }

    /** A virtual player, a record for two members (empty amount refused) and one player's bill. */
    @Test
    public void finances() throws Exception {
        String session = signIn(phone(), "pw", "队长子").getString("session_id");
        JSONObject created = createTeam(session, "经费队" + unique());
        int teamId = id(created);
        TeamMoneyActivity money = Robolectric.buildActivity(TeamMoneyActivity.class,
                new Intent(ctx, TeamMoneyActivity.class).putExtra("teamId", teamId).putExtra("isOwner", true))
                .setup().get();
        // A new team starts with one account, the owner's.
        waitUntil("accounts", () -> money.moneyList.size() == 1);
        // Layout creates the rows, which the click on the next line needs.
        layout(money.mListView);
        click(money.mListView.getChildAt(1)); // the create-virtual-player row
        money.edtNameCreatePlayer.setText("外援");
        // The virtual player starts with a balance of 50.
        money.edtMoneyCreatePlayer.setText("50");
        click(money.tvSubmitCreatePlayer);
        waitUntil("virtual player", () -> money.moneyList.size() == 2);
        // Index 1 is taken to be the new virtual account, with the owner's account staying at
        // index 0.
        assertTrue(money.moneyList.get(1).is_virtual);

        // The select control puts the list in multi-select; both accounts are then checked on the
        // models directly, and refreshList recounts them to give selectedCount 2.
        click(money.findViewById(R.id.tvSelectTeamMoney));
        money.moneyList.get(0).setIsCheck(true);
        money.moneyList.get(1).setIsCheck(true);
        money.refreshList();
        assertEquals(2, money.selectedCount);
        // Adding for all selected accounts opens AddMoneyActivity for the two of them.
        click(money.mTvAddDataAll);
        AddMoneyActivity add = follow(money, AddMoneyActivity.class);
        add.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_comment)); // empty amount: refused
        assertFalse(add.isFinishing());
        add.mEdtSetMoney.setText("30");
        add.mEdtRemark.setText("场地费");
        // 30 is added to each account: the owner goes from 0 to 30 and the virtual player from 50
        // to 80, as checked below.
        add.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_comment));
        waitUntil("record added", add::isFinishing);

        JSONArray accounts = api("GET", "team/" + teamId + "/finance", null, session).getJSONArray("finances");
        // Balances are compared as strings, with the owner first and the virtual player second.
        assertEquals("30", accounts.getJSONObject(0).getString("balance"));
        assertEquals("80", accounts.getJSONObject(1).getString("balance"));
        // The owner's player id for the bill screen, which takes team_id and player_id extras with
        // underscores, unlike the other screens.
        int playerId = accounts.getJSONObject(0).getInt("player_id");
        PlayerMoneyInfoActivity bill = Robolectric.buildActivity(PlayerMoneyInfoActivity.class,
                new Intent(ctx, PlayerMoneyInfoActivity.class).putExtra("team_id", teamId).putExtra("player_id", playerId))
                .setup().get();
        // The owner has one log, the record just added, which carries its remark.
        waitUntil("bill", () -> bill.logs.size() == 1);
        assertEquals("场地费", bill.logs.get(0).getRemark());
    }

    /** The invite code shows, is renewed, and is shared to QQ. */
    @Test
    public void inviteCode() throws Exception {
        String session = signIn(phone(), "pw", "队长丑").getString("session_id");
        JSONObject created = createTeam(session, "邀请队" + unique());
        // The code is read before the screen opens, so the wait below proves the screen shows the
        // same value.
        String code = api("GET", "team/" + id(created) + "/invite_code", null, session).getString("invite_code");
        Intent intent = new Intent(ctx, TeamInviteCodeActivity.class).putExtra("teamId", id(created))
                .putExtra("isOwner", true).putExtra("teamName", created.getString("name"));
        TeamInviteCodeActivity screen = Robolectric.buildActivity(TeamInviteCodeActivity.class, intent).setup().get();
        waitUntil("code", () -> code.equals(screen.tvCode.getText().toString()));
        click(screen.findViewById(R.id.tvRenewInviteCode));
        // Renewing changes the shown code; the next assertion checks that the new code matches
        // what the backend now returns.
        waitUntil("renewed", () -> !code.equals(screen.tvCode.getText().toString()));
        assertEquals(api("GET", "team/" + id(created) + "/invite_code", null, session).getString("invite_code"),
                screen.tvCode.getText().toString());
        // ShareAction.shared records each share request; counting before the click lets the test
        // find the new entry by index even if earlier tests shared.
        int before = ShareAction.shared.size();
        click(screen.findViewById(R.id.ivShareQQ));
        assertEquals(before + 1, ShareAction.shared.size());
        ShareAction.Shared last = ShareAction.shared.get(before);
        assertEquals(SHARE_MEDIA.QQ, last.platform);
        // The share title must contain the current code; getText returns a CharSequence, which
        // String.contains accepts.
        assertTrue(last.content.mTitle.contains(screen.tvCode.getText()));
    }

    /** The QR code screen shows the served image and its expiry. */
    @Test
    public void qrCode() throws Exception {
        String session = signIn(phone(), "pw", "队长寅").getString("session_id");
        JSONObject created = createTeam(session, "二维码队" + unique());
        TeamQrCodeActivity screen = Robolectric.buildActivity(TeamQrCodeActivity.class,
                new Intent(ctx, TeamQrCodeActivity.class).putExtra("teamId", id(created))).setup().get();
        // tvTime becomes visible once the code data has loaded, so its visibility is the signal to
        // read the expiry.
        waitUntil("qr code", () -> screen.tvTime.getVisibility() == View.VISIBLE);
        // The expiry label starts with a fixed prefix followed by the date.
        assertTrue(text(screen, R.id.tvQrCodeTime).startsWith("有效期至"));
        // Read directly from the backend, the image URL must be non-empty for this team.
        assertNotEquals("", api("GET", "team/" + id(created) + "/qrcode", null, session).getString("url_qrcode"));
    }
}
