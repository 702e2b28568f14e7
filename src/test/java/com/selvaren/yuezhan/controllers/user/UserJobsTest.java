/*
 * Drives the player's own profile screens end to end under Robolectric, using AppTestSupport
 * helpers and the backend they reach. Each test signs in a fresh mobile number through meTab,
 * which can create a team over the API, builds MainTabActivity, switches to the "me" tab and waits
 * until PlayerMainFragment has loaded its user and rows. Rows are found by view type with index,
 * then laid out and fetched with row so they can be clicked. Started intents, follow and dialog
 * text show which screen or message each action leads to. The fields main and me are set only by
 * meTab, so every test calls it before session() or any check on main.
 */
package com.selvaren.yuezhan.controllers.user;

import static com.selvaren.yuezhan.AppTestSupport.api;
import static com.selvaren.yuezhan.AppTestSupport.click;
import static com.selvaren.yuezhan.AppTestSupport.dialogText;
import static com.selvaren.yuezhan.AppTestSupport.follow;
import static com.selvaren.yuezhan.AppTestSupport.registerUser;
import static com.selvaren.yuezhan.AppTestSupport.server;
import static com.selvaren.yuezhan.AppTestSupport.signIn;
import static com.selvaren.yuezhan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.controllers.login.WeiXinLoginActivity;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.utils.Pref;
import com.selvaren.yuezhan.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The player's own pages: the "me" tab and the screens it opens, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    /**
     * Set by meTab; the tests read this activity's started intents, menu and results.
     */
    private MainTabActivity main;
    /**
     * Sign-in response kept by meTab; session() reads its session_id, so it throws until meTab has
     * run.
     */
    private JSONObject me;

    /** Signs mobile in, opens the main screen on the "me" tab and waits for the page. */
    private PlayerMainFragment meTab(String mobile, String nickname, String teamName) throws Exception {
        // The password is always "pw", which changeMyPassword relies on as the old password.
        me = signIn(mobile, "pw", nickname);
        if (teamName != null) {
            // The team is created before the activity is built, so the first page load already
            // lists it.
            api("POST", "team", new JSONObject().put("name", teamName), session());
        }
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        String tag = main.getString(R.string.tab_title_me);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // Idling the main looper commits the tab switch's fragment transaction; without it
        // findFragmentByTag can return null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PlayerMainFragment page = (PlayerMainFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(page);
        // The page loads asynchronously; index and row read items, so both the user and the item
        // list must be present first.
        waitUntil("own page", () -> page.user != null && !page.items.isEmpty());
        return page;
    }

    private String session() throws Exception {
        return me.getString("session_id");
    }

    /**
     * Linear scan for the first item whose view type equals the enum's ordinal; -1 when no row of
     * that type exists, for example VIEW_TYPE_LOGOUT on another player's page.
     */
    private static int index(PlayerMainFragment page, PlayerMainFragment.ViewType type) {
        for (int i = 0; i < page.items.size(); i++) {
            if (page.items.get(i).getViewType() == type.ordinal()) return i;
        }
        return -1;
    }

    /** The row at position, laid out on a tall screen (null while it is not there). */
    static View row(RecyclerView list, int position) {
        // Robolectric lays nothing out by itself: measuring exactly 1080 by 6000 pixels and laying
        // out makes the layout manager bind rows down to that height, so findViewByPosition can
        // return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // A -1 from index short-circuits to null without asking the layout manager.
        return position < 0 ? null : list.getLayoutManager().findViewByPosition(position);
    }

    private View row(PlayerMainFragment page, PlayerMainFragment.ViewType type) {
        View v = row(page.recyclerView, index(page, type));
        // On a missing row the assertion message is the view type's name.
        assertNotNull(type.name(), v);
        return v;
    }

    private static void positive() {
        // Takes the most recently shown dialog, so it must run right after the click that opened
        // the confirmation.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    private static String startedClass(Intent intent) {
        // A missing intent or an intent without an explicit component gives null, so class-name
        // assertions fail instead of throwing.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Own page: team with finance / manage, team page; another player's page: no team, chat, reload on TEAM_CHANGED. */
    @Test
    public void profilesShowTeamsAndReload() throws Exception {
        PlayerMainFragment page = meTab("13802000001", "Pat", "Pat FC");
        View team = row(page, PlayerMainFragment.ViewType.VIEW_TYPE_TEAM_ITEM);
        assertEquals("Pat FC", ((TextView) team.findViewById(R.id.tvItemTitleUserInfoItem)).getText().toString());
        // The own team row shows both the finance and the team-manage buttons.
        assertEquals(View.VISIBLE, team.findViewById(R.id.btnFinance).getVisibility());
        assertEquals(View.VISIBLE, team.findViewById(R.id.btnTeamManage).getVisibility());
        click(team);
        // Compared by class name as text; only the started intent is checked, the team screen is
        // not built.
        assertEquals("com.selvaren.yuezhan.controllers.team.TeamMainActivity",
                startedClass(shadowOf(main).getNextStartedActivity()));

        // The second user is only registered; the app stays signed in as the first one, so the
        // next page is someone else's.
        JSONObject quinn = registerUser("13802000002", "pw", "Quinn");
        int quinnId = quinn.getJSONObject("user").getInt("user_id");
        PlayerInfoActivity.startInstance(main, quinnId);
        PlayerInfoActivity other = follow(main, PlayerInfoActivity.class);
        // PlayerInfoActivity hosts the same fragment class in fragment_container.
        PlayerMainFragment otherPage = (PlayerMainFragment) other.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Waiting for the matching user id keeps a page still showing another user from passing.
        waitUntil("Quinn's page", () -> otherPage.user != null && otherPage.user.getUser_id() == quinnId);
        // Greater than zero, not just present: the empty-team row must not be the first item.
        assertTrue(index(otherPage, PlayerMainFragment.ViewType.VIEW_TYPE_TEAM_EMPTY) > 0);
        assertEquals(-1, index(otherPage, PlayerMainFragment.ViewType.VIEW_TYPE_LOGOUT));
        Toolbar toolbar = (Toolbar) other.findViewById(R.id.tool_bar);
        // The chat action is added to the toolbar only after loading, so it is awaited rather than
        // asserted.
        waitUntil("chat menu", () -> toolbar.getMenu().findItem(R.id.chat_action) != null);

        // The team is created with the other user's session and the TEAM_CHANGED local broadcast
        // is sent by hand; the page must reload for the team row to appear.
        api("POST", "team", new JSONObject().put("name", "Quinn FC"), quinn.getString("session_id"));
        LocalBroadcastManager.getInstance(other).sendBroadcast(new Intent("TEAM_CHANGED"));
        waitUntil("reloaded with the team", () -> index(otherPage, PlayerMainFragment.ViewType.VIEW_TYPE_TEAM_ITEM) > 0);
    }

    /** Own header → editor: an empty nickname is refused; nickname and picked avatar are saved; the page reloads. */
    @Test
    public void editMyProfile() throws Exception {
        PlayerMainFragment page = meTab("13802000011", "Rita", null);
        click(row(page, PlayerMainFragment.ViewType.VIEW_TYPE_USER_INFO));
        EditUserInfoActivity edit = follow(main, EditUserInfoActivity.class);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Request codes are passed as Constants.RequestCode ordinals, so the ordinal is compared.
        assertEquals(Constants.RequestCode.EDIT_PLAYER.ordinal(), started.requestCode);

        // A whitespace-only nickname must be refused: saving leaves the editor open.
        edit.edtNickname.setText("  ");
        click(edit.tvSave);
        assertFalse(edit.isFinishing());

        // The fixed bytes are written to a real cache file so the picker result points at an
        // existing path.
        File avatar = new File(edit.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(avatar.getPath());
        // Calls onActivityResult directly, answering REQUEST_IMAGE the way the picker would, with
        // the paths under "select_result".
        edit.onActivityResult(Constants.RequestCode.REQUEST_IMAGE.ordinal(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        edit.edtNickname.setText("Rita Neo");
        click(edit.tvSave);
        // Saving is asynchronous; the editor finishes only after the server accepts it.
        waitUntil("saved", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        LoginUser user = LoginUser.getInstance(edit);
        assertEquals("Rita Neo", user.nickname);
        // The saved head must be a URL under the server's files/ path, showing the avatar was
        // uploaded; the message shows the actual value on failure.
        assertTrue(user.head, user.head.startsWith(server().url() + "files/"));

        // Hands the editor's result back to main so the fragment handles EDIT_PLAYER and reloads
        // the page.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitUntil("page reloaded", () -> "Rita Neo".equals(page.user.getNickname()));
        assertEquals(user.head, page.user.getAvatar());
    }

    /** Mismatch refused, wrong old password shows the server's detail, then the new password signs in. */
    @Test
    public void changeMyPassword() throws Exception {
        PlayerMainFragment page = meTab("13802000021", "Sam", null);
        click(row(page, PlayerMainFragment.ViewType.VIEW_TYPE_MODIFY_PASSWORD));
        PasswordChangeActivity change = follow(main, PasswordChangeActivity.class);

        change.edtOld.setText("pw");
        change.edtNewPw.setText("new-pw");
        change.edtNewPwAgain.setText("other");
        click(change.tvSubmit);
        // A mismatched confirmation is refused on the device: no dialog appears and the screen
        // stays open.
        assertNull(dialogText());
        assertFalse(change.isFinishing());

        change.edtOld.setText("not-mine");
        change.edtNewPwAgain.setText("new-pw");
        click(change.tvSubmit);
        // A wrong old password reaches the server, whose detail text is shown in a dialog.
        waitUntil("wrong old password", () -> dialogText() != null && dialogText().contains("原密码错误"));
        // Dismissed so later dialogText calls do not read this dialog.
        ShadowDialog.getLatestDialog().dismiss();

        change.edtOld.setText("pw");
        click(change.tvSubmit);
        waitUntil("changed", change::isFinishing);
        // After a successful change the stored password preference is emptied.
        assertEquals("", Pref.getString("member.password", change));
        // Signs in directly with the MD5 hash of the new password, the form StringUtil.getMD5
        // gives the password the login call receives here.
        JSONObject login = api("POST", "user/login", new JSONObject().put("source", 1)
                .put("username", "13802000021").put("password", StringUtil.getMD5("new-pw")), null);
        assertNotNull(login.optString("session_id", null));
    }

    /** My invitations → the list → an invitation's detail. */
    @Test
    public void myInvitationsOpenTheirDetail() throws Exception {
        PlayerMainFragment page = meTab("13802000031", "Tom", "Tom FC");
        int teamId = StringUtil.intValue(page.user.getTeams().get(0).getTeam_id());
        int courtId = api("POST", "court", new JSONObject().put("name", "Tom Park").put("address", "1 Road"), session())
                .getJSONObject("court").getInt("court_id");
        // open_time is in seconds, one day ahead: currentTimeMillis / 1000 + 86400.
        api("POST", "invitation", new JSONObject().put("team_id", teamId).put("court_id", courtId)
                .put("open_time", System.currentTimeMillis() / 1000 + 86400), session());

        click(row(page, PlayerMainFragment.ViewType.VIEW_TYPE_INVITATION));
        UserInvitationsActivity list = follow(main, UserInvitationsActivity.class);
        waitUntil("one invitation", () -> list.invitationList.size() == 1);
        // Clicks the list's first row, which must start the detail screen for that invitation.
        click(row(list.mRecyclerView, 0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("com.selvaren.yuezhan.controllers.invitation.InvitationDetailActivity", startedClass(detail));
        // The extra defaults to 0, so a missing invitationId fails unless the ids match.
        assertEquals(list.invitationList.get(0).getInvitation_id(), detail.getIntExtra("invitationId", 0));
    }

    /** My statuses: the list, a detail result patching then removing a card, creating one for my team. */
    @Test
    public void myStatusesArePatchedByTheirDetail() throws Exception {
        PlayerMainFragment page = meTab("13802000041", "Uma", "Uma FC");
        Team team = page.user.getTeams().get(0);
        int statusId = api("POST", "status", new JSONObject().put("team_id", StringUtil.intValue(team.getTeam_id()))
                .put("content", "first match"), session()).getJSONObject("status").getInt("status_id");

        click(row(page, PlayerMainFragment.ViewType.VIEW_TYPE_STATUS));
        PlayerStatusActivity statuses = follow(main, PlayerStatusActivity.class);
        waitUntil("one status", () -> statuses.statuses.size() == 1);
        // Acts as the status detail returning with a like count of 5; the card is patched in
        // place.
        statuses.onActivityResult(Constants.RequestCode.STATUS_DETAIL.ordinal(), Activity.RESULT_OK,
                new Intent().putExtra("statusId", statusId).putExtra("likeCount", 5));
        assertEquals(5, statuses.statuses.get(0).getLike_count());
        // Result code 1 with the same statusId removes the card from the list.
        statuses.onActivityResult(Constants.RequestCode.STATUS_DETAIL.ordinal(), 1,
                new Intent().putExtra("statusId", statusId));
        assertTrue(statuses.statuses.isEmpty());

        ArrayList<Team> teams = new ArrayList<>();
        // A JSON round trip through YZGson gives a separate Team, which is set as the signed-in
        // user's teams so creating a status has a team to offer.
        teams.add(YZGson.getInstance().fromJson(YZGson.getInstance().toJson(team), Team.class));
        LoginUser.getInstance(statuses).teams = teams;
        shadowOf(statuses).clickMenuItem(R.id.create_status);
        assertEquals("com.selvaren.yuezhan.controllers.status.activity.CreateStatusActivity",
                startedClass(shadowOf(statuses).getNextStartedActivity()));
    }

    /** Menu scan → the scanner (for result); the URL it reads carries p_code, which binds the referrer: the server's message shows. */
    @Test
    public void scanningAReferrersCodeShowsTheServersMessage() throws Exception {
        // Registered before meTab so the referrer's user id exists when the code is scanned.
        JSONObject referrer = registerUser("13802000052", "pw", "Vera");
        meTab("13802000051", "Walt", null);
        // The scan item appears only once the "me" tab has set up the toolbar menu.
        waitUntil("me menu", () -> ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.menu_scan) != null);
        shadowOf(main).clickMenuItem(R.id.menu_scan);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.zxing.CaptureActivity", startedClass(scan.intent));
        assertEquals(Constants.RequestCode.SCAN_QR_CODE.ordinal(), scan.requestCode);
        // The scanned text is a URL whose p_code is the referrer's user id.
        String url = "http://127.0.0.1/promotion?p_code=" + referrer.getJSONObject("user").getInt("user_id");
        // Delivers the scan result to main as the scanner would, under the "result" extra.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", url));
        // Passes only when the dialog holds both the server's success text and the referrer's
        // nickname.
        waitUntil("server's message", () -> dialogText() != null && dialogText().contains("绑定成功")
                && dialogText().contains("Vera"));
    }

    /** Menu about → about screen → feedback with the agent's conversation; a reply is kept. */
    @Test
    public void aboutAndFeedbackOpen() throws Exception {
        meTab("13802000061", "Xena", null);
        shadowOf(main).clickMenuItem(R.id.about);
        AboutActivity about = follow(main, AboutActivity.class);
        click(about.findViewById(R.id.lyFeedbackAbout));
        FeedbackActivity feedback = follow(about, FeedbackActivity.class);
        // The feedback screen must be opened with a conversation id.
        assertNotNull(feedback.getIntent().getStringExtra("conversation_id"));
        feedback.edtFeedback.setText("more courts please");
        click(feedback.findViewById(R.id.tvSendFeedback));
        // The sent text shows in the replies view at once, with no wait.
        assertTrue(feedback.tvReplies.getText().toString().contains("more courts please"));
    }

    /** Log out: confirm, signed-out prefs (city too), entry screen with CLEAR_TOP; the main screen then sends there. */
    @Test
    public void logOutReturnsToTheEntryScreen() throws Exception {
        PlayerMainFragment page = meTab("13802000071", "Yuri", null);
        click(row(page, PlayerMainFragment.ViewType.VIEW_TYPE_LOGOUT));
        // Confirms the logout dialog through its positive button.
        positive();
        Intent entry = shadowOf(main).getNextStartedActivity();
        assertEquals(WeiXinLoginActivity.class.getName(), startedClass(entry));
        // Checks the CLEAR_TOP bit with a mask, since other flags may be set too.
        assertTrue((entry.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
        // Signed-out state: userId resets to -1 and the stored city id to 0.
        assertEquals(-1, LoginUser.getInstance(main).userId);
        assertEquals(0, Pref.getInt("city.cityId", main));

        // A fresh main screen built while signed out finishes at once and starts the login screen.
        MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertTrue(again.isFinishing());
        follow(again, WeiXinLoginActivity.class);
    }
}
