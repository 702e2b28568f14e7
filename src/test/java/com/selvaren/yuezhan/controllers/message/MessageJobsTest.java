/*
 * Drives the message tab of MainTabActivity as a team owner under Robolectric, end to end. Users,
 * a team and join requests are first made through api, registerUser and signIn. messageTab then
 * builds the main screen and returns the tab's fragment. The tests poll that fragment's messages
 * list with waitUntil, act on its rows, menu items and dialogs, and check the outcome both on the
 * views and by asking the backend again. messageTab sets the main field that nextView and the menu
 * clicks read, so it runs before either.
 */
package com.selvaren.yuezhan.controllers.message;

import static com.selvaren.yuezhan.AppTestSupport.api;
import static com.selvaren.yuezhan.AppTestSupport.click;
import static com.selvaren.yuezhan.AppTestSupport.registerUser;
import static com.selvaren.yuezhan.AppTestSupport.signIn;
import static com.selvaren.yuezhan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The message jobs: the message tab against the stand-in backend, as a team's owner. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    /**
     * Set by each messageTab call and null before it; nextView and the menu clicks act on this
     * activity.
     */
    private MainTabActivity main;

    /** The owner signed in on the app with a new team; returns the team's id. */
    private static int ownerWithTeam(String mobile, String teamName, JSONObject[] owner) throws Exception {
        // The owner array is an out parameter, so the caller gets the sign-in answer while the
        // method returns the team id; the nickname takes the mobile from index 9, e.g.
        // "13801000001" gives "Owner01".
        owner[0] = signIn(mobile, "pw", "Owner" + mobile.substring(9));
        // The team is created with the owner's own session, and its id is read from the answer's
        // team object.
        return api("POST", "team", new JSONObject().put("name", teamName), owner[0].getString("session_id"))
                .getJSONObject("team").getInt("team_id");
    }

    private MessageMainFragment messageTab() {
        // A fresh activity replaces any earlier one in main.
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        String tag = main.getString(R.string.tab_title_message);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        // Idling the main looper lets the tab host commit its fragment transaction, without which
        // the lookup by the same tag below would find nothing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (MessageMainFragment) assertPresent(main.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /**
     * Returns its argument so a non-null check can sit inline in an expression.
     */
    private static <T> T assertPresent(T t) {
        assertNotNull(t);
        return t;
    }

    /** The row at position, laid out on a tall screen. */
    static View row(RecyclerView list, int position) {
        // findViewByPosition only sees rows that were laid out, so the list is given an exact 1080
        // by 6000 size first to lay out every row a test uses.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return assertPresent(list.getLayoutManager().findViewByPosition(position));
    }

    /** The text of view id in the row at position, null while that row is not there yet. */
    static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View row = list.getLayoutManager().findViewByPosition(position);
        View view = row == null ? null : row.findViewById(id);
        // A missing view or one that is not a TextView both give null.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** The next activity main started by an ACTION_VIEW intent. */
    private Intent nextView() {
        Intent intent;
        // Each getNextStartedActivity call removes the intent it returns, so intents skipped here
        // for lacking ACTION_VIEW are gone for later checks; running out of intents fails the
        // assertion.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction()));
        return assertPresent(intent);
    }

    /**
     * Returns the ClickableSpan whose covered text equals text exactly; the view's text must be a
     * Spanned, and no match throws with the full content in the message.
     */
    private static ClickableSpan span(TextView view, String text) {
        Spanned content = (Spanned) view.getText();
        for (ClickableSpan s : content.getSpans(0, content.length(), ClickableSpan.class)) {
            if (content.subSequence(content.getSpanStart(s), content.getSpanEnd(s)).toString().equals(text)) return s;
        }
        throw new AssertionError("no link over " + text + " in " + content);
    }

    /** Pending filter, open one, follow its action to the player's page, mark all read. */
    @Test
    public void messagesAreFilteredReadAndTheirActionsOpenTheDetail() throws Exception {
        JSONObject[] owner = new JSONObject[1];
        int teamId = ownerWithTeam("13801000001", "Msg FC", owner);
        String ownerSession = owner[0].getString("session_id");
        JSONObject alice = registerUser("13801000002", "pw", "Alice");
        api("POST", "team/" + teamId + "/join", new JSONObject().put("reason", "hi"), alice.getString("session_id"));
        JSONObject bert = registerUser("13801000003", "pw", "Bert");
        int bertId = bert.getJSONObject("user").getInt("user_id");
        api("POST", "team/" + teamId + "/join", new JSONObject(), bert.getString("session_id"));
        // Alice's request is answered elsewhere, so only Bert's stays pending.
        JSONArray list = api("GET", "messages", null, ownerSession).getJSONArray("notifications");
        // Relies on Alice's request being the second notification the owner sees; its extra
        // carries the join id that join_reply needs.
        int aliceJoin = list.getJSONObject(1).getJSONObject("extra").getInt("team_join_id");
        // agree 1 accepts the request, so its message arrives already handled while Bert's stays
        // open.
        api("POST", "team/" + aliceJoin + "/join_reply", new JSONObject().put("agree", 1), ownerSession);

        MessageMainFragment tab = messageTab();
        // The tab loads asynchronously, so the test polls rather than reading the list at once.
        waitUntil("two messages", () -> tab.messages.size() == 2);
        assertFalse(tab.messages.get(0).isHandled());
        // Only the open request shows the operation buttons; the handled one hides them.
        assertEquals(View.VISIBLE, row(tab.recyclerView, 0).findViewById(R.id.layout_operation).getVisibility());
        assertEquals(View.GONE, row(tab.recyclerView, 1).findViewById(R.id.layout_operation).getVisibility());

        // action_msg_status toggles between pending-only and all messages: one click leaves just
        // Bert's request, a second brings both back.
        shadowOf(main).clickMenuItem(R.id.action_msg_status);
        waitUntil("pending only", () -> tab.messages.size() == 1);
        shadowOf(main).clickMenuItem(R.id.action_msg_status);
        waitUntil("all again", () -> tab.messages.size() == 2);

        // Opening a row marks it read, which the poll then sees on the model.
        click(row(tab.recyclerView, 0));
        waitUntil("opened message read", () -> tab.messages.get(0).isRead());

        TextView content = (TextView) row(tab.recyclerView, 0).findViewById(R.id.tvContentMsgItem);
        // Clicking the span over the applicant's name must start an ACTION_VIEW intent to a user
        // URI carrying his id and the message's id.
        span(content, "Bert").onClick(content);
        Intent intent = nextView();
        Uri data = intent.getData();
        assertEquals("user", data.getHost());
        assertEquals(String.valueOf(bertId), data.getQueryParameter("user_id"));
        assertEquals(String.valueOf(tab.messages.get(0).getMessage_id()), data.getQueryParameter("message_id"));
        // Resolving through the package manager proves the manifest routes that URI to
        // PlayerInfoActivity; building the page with the same intent then shows it reads the user
        // from the link.
        ResolveInfo target = main.getPackageManager().resolveActivity(intent, 0);
        assertEquals(PlayerInfoActivity.class.getName(), target.activityInfo.name);
        PlayerInfoActivity page = Robolectric.buildActivity(PlayerInfoActivity.class, intent).setup().get();
        RecyclerView pageList = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitUntil("Bert's page", () -> "Bert".equals(text(pageList, 0, R.id.tvPlayerNamePlayerInfo)));

        // Marking all read is checked twice: on the tab's models and on every notification the
        // backend returns.
        shadowOf(main).clickMenuItem(R.id.action_msg_read);
        waitUntil("all read", () -> tab.messages.size() == 2 && tab.messages.get(0).isRead() && tab.messages.get(1).isRead());
        JSONArray after = api("GET", "messages", null, ownerSession).getJSONArray("notifications");
        for (int i = 0; i < after.length(); i++) {
            assertTrue(after.getJSONObject(i).getBoolean("is_read"));
        }
    }

    /** Reject once with a reason (the applicant reads it), then confirm a second request: he becomes a player. */
    @Test
    public void aJoinRequestIsRejectedWithAReasonThenConfirmed() throws Exception {
        JSONObject[] owner = new JSONObject[1];
        int teamId = ownerWithTeam("13801000011", "Reply FC", owner);
        JSONObject carl = registerUser("13801000012", "pw", "Carl");
        String carlSession = carl.getString("session_id");
        int carlId = carl.getJSONObject("user").getInt("user_id");
        api("POST", "team/" + teamId + "/join", new JSONObject(), carlSession);

        MessageMainFragment tab = messageTab();
        waitUntil("the request", () -> tab.messages.size() == 1);
        // The cancel button opens a dialog with a reason field; its positive button sends the
        // rejection with that text.
        click(row(tab.recyclerView, 0).findViewById(R.id.tvCancelMsgItem));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtCancelComment)).setText("队员已满");
        click(dialog.getActionButton(DialogAction.POSITIVE));
        waitUntil("handled", () -> tab.messages.size() == 1 && tab.messages.get(0).isHandled());
        assertEquals(View.GONE, row(tab.recyclerView, 0).findViewById(R.id.layout_operation).getVisibility());
        // Carl's first notification is taken as the answer to his request and must quote the
        // owner's reason.
        JSONObject answer = api("GET", "messages", null, carlSession).getJSONArray("notifications").getJSONObject(0);
        assertTrue(answer.getString("content"), answer.getString("content").contains("队员已满"));

        api("POST", "team/" + teamId + "/join", new JSONObject(), carlSession);
        // The tab is told to load its list again so the new request from Carl shows up; it must
        // appear first and unhandled.
        tab.loadingMsgList(true);
        waitUntil("second request", () -> tab.messages.size() == 2 && !tab.messages.get(0).isHandled());
        click(row(tab.recyclerView, 0).findViewById(R.id.tvConfirmMsgItem));
        waitUntil("confirmed", () -> tab.messages.size() == 2 && tab.messages.get(0).isHandled());
        JSONArray players = api("GET", "team/" + teamId + "/players", null, owner[0].getString("session_id"))
                .getJSONArray("players");
        boolean joined = false;
        for (int i = 0; i < players.length(); i++) {
            // Any entry with Carl's user id sets joined; once true it stays true.
            joined |= players.getJSONObject(i).getInt("user_id") == carlId;
        }
        assertTrue(joined);
    }
}
