/*
 * Drives the invitation and court screens under Robolectric and checks each result both on screen
 * and through the backend's JSON endpoints. setUp gives every test a fresh city and two users with
 * a team each, and saves team A to the signed-in user so that new invitations default to it. It
 * also creates one court in that city. Helpers publish invitations directly, open the detail
 * screen and wait for it to load, and find list rows after forcing a RecyclerView layout. Started
 * activities are built from the intents that Robolectric recorded, and their results are passed
 * back by hand with receiveResult.
 */
package com.selvaren.yuezhan.controllers.invitation;

import static com.selvaren.yuezhan.AppTestSupport.api;
import static com.selvaren.yuezhan.AppTestSupport.click;
import static com.selvaren.yuezhan.AppTestSupport.dialogText;
import static com.selvaren.yuezhan.AppTestSupport.registerUser;
import static com.selvaren.yuezhan.AppTestSupport.signIn;
import static com.selvaren.yuezhan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.court.CourtCreateActivity;
import com.selvaren.yuezhan.controllers.court.CourtDetailActivity;
import com.selvaren.yuezhan.controllers.court.CourtListActivity;
import com.selvaren.yuezhan.controllers.court.CourtMultiSelectorActivity;
import com.selvaren.yuezhan.models.Court;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.user.LoginUser;

import java.util.ArrayList;
import java.util.Date;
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
 * The invitation and court jobs through the app's screens against the stand-in backend. The app is signed in as
 * the admin of team A; team B's admin acts through the backend's endpoints with his own session.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationJobsTest {
    /**
     * Context of the Robolectric application, used for intents and preferences.
     */
    private Context ctx;
    /**
     * Session of team A's admin, the user the app itself is signed in as; passed to api() when a
     * check must run as A.
     */
    private String sessA;
    /**
     * Session of team B's admin, used only for direct backend calls made from the other side.
     */
    private String sessB;
    private int teamA;
    private int teamB;
    /**
     * The court created in setUp inside this test's city, so court lists in the app and on the
     * server show it.
     */
    private int courtId;
    private String courtName;

    /**
     * Suffix for team and court names: nanoTime modulo 100000000, at most 8 digits, so names from
     * different tests are unlikely to match.
     */
    private static String unique() {
        return String.valueOf(System.nanoTime() % 100000000L);
    }

    /**
     * Phone number of 11 characters: "137" followed by the microsecond count modulo 100000000,
     * zero-padded to 8 digits (for example 12345 µs gives "13700012345").
     */
    private static String phone() {
        return String.format("137%08d", System.nanoTime() / 1000L % 100000000L);
    }

    /** Each test plays in a city of its own, so that the court and invitation lists hold only its rows. */
    private static final java.util.concurrent.atomic.AtomicInteger SEQ = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * The first test instance gets 970001, the next 970002, and so on. The counter is static, so
     * ids do not repeat within one JVM run even though JUnit builds a new instance per test.
     */
    private final int city = 970000 + SEQ.incrementAndGet();

    /**
     * Creates a team in this test's city for the given session and returns the "team" object of
     * the reply, which holds team_id.
     */
    private JSONObject team(String session, String name) throws Exception {
        return api("POST", "team", new JSONObject().put("name", name).put("province_id", 440000)
                .put("city_id", city), session).getJSONObject("team");
    }

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // B is only registered on the backend; its session is used for calls made outside the app.
        sessB = registerUser(phone(), "pw-b", "乙队长").getString("session_id");
        teamB = team(sessB, "乙队" + unique()).getInt("team_id");
        // A goes through signIn, so the app holds A's session. Every later api() call with sessA
        // and every screen action therefore acts as the same user.
        sessA = signIn(phone(), "pw-a", "甲队长").getString("session_id");
        // Saving the city preference before any screen is built makes the app's list and court
        // screens query this test's city.
        com.selvaren.yuezhan.utils.Pref.saveInt("city.cityId", city, ctx);
        JSONObject a = team(sessA, "甲队" + unique());
        teamA = a.getInt("team_id");
        List<Team> teams = new ArrayList<Team>();
        // The backend's team JSON is converted to the app's Team model so that it can be saved as
        // the user's team list.
        teams.add(YZGson.getInstance().fromJson(a.toString(), Team.class));
        // Saves A's team as the user's teams. CreateInvitationActivity then picks it as the
        // inviting team, as the assertions on getTeam_id show.
        LoginUser.getInstance(ctx).saveTeams(ctx, teams);
        courtName = "天河球场" + unique();
        // The court is created as A in the test's city. It appears in the court pickers and is
        // used by publish().
        courtId = api("POST", "court", new JSONObject().put("name", courtName).put("address", "天河路 1 号")
                .put("province_id", 440000).put("city_id", city), sessA).getJSONObject("court").getInt("court_id");
    }

    /**
     * Publishes an invitation straight through the backend for the given session and team at the
     * shared court, and returns its invitation_id.
     */
    private int publish(String session, int teamId, int invitedTeamId) throws Exception {
        // open_time is in epoch seconds, one day (86400 s) ahead, and the game lasts 90.
        JSONObject body = new JSONObject().put("team_id", teamId).put("court_id", courtId)
                .put("open_time", System.currentTimeMillis() / 1000L + 86400L).put("duration", 90).put("remark", "友谊赛");
        // With 0 the invitation is open to all teams. With a team id it is addressed to that team,
        // which the later tests treat as private.
        if (invitedTeamId > 0) {
            body.put("invited_team_id", invitedTeamId);
        }
        return api("POST", "invitation", body, session).getJSONObject("invitation").getInt("invitation_id");
    }

    private JSONObject detailFor(String session, int invitationId) throws Exception {
        // Fetches the raw detail JSON as the given user, without the app. It holds "invitation",
        // "applicant_teams" and, once accepted, "game".
        return api("GET", "invitation/" + invitationId, null, session);
    }

    /**
     * Opens the detail screen the way the list does, with the invitationId extra.
     */
    private InvitationDetailActivity openDetail(int invitationId) {
        return openDetail(new Intent(ctx, InvitationDetailActivity.class).putExtra("invitationId", invitationId));
    }

    private InvitationDetailActivity openDetail(Intent intent) {
        // setup() runs the activity through create, start and resume, which starts the detail
        // request.
        InvitationDetailActivity detail = Robolectric.buildActivity(InvitationDetailActivity.class, intent).setup().get();
        // Returns only after the invitation model is filled in and the refresh spinner has
        // stopped, so the items and their rows reflect the server's reply.
        waitUntil("detail", () -> detail.invitation != null && !detail.swipeRefreshLayout.isRefreshing());
        return detail;
    }

    /**
     * A RecyclerView creates child views only on layout. Measuring 480×6000 exactly and laying out
     * at that size makes the rows of these short lists exist for the lookups below.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 6000);
    }

    @SuppressWarnings("unchecked")
    private static <T extends RecyclerView.ViewHolder> T holder(RecyclerView rv, Class<T> cls) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (cls.isInstance(h)) {
                return (T) h;
            }
        }
        throw new AssertionError("no row " + cls.getSimpleName());
    }

    /** The list row whose text view `id` shows `text`. */
    private static View row(RecyclerView rv, int id, String text) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows without a view of this id return null here and are skipped.
            TextView tv = (TextView) rv.getChildAt(i).findViewById(id);
            if (tv != null && text.equals(tv.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        // Fails when no laid-out row shows exactly this text; the match is on the whole string.
        throw new AssertionError("no row " + text);
    }

    /**
     * Checks the activity's item models rather than the views, so it needs no layout and can be
     * polled inside waitUntil.
     */
    private static boolean hasRow(InvitationDetailActivity detail, int viewType) {
        for (int i = 0; i < detail.items.size(); i++) {
            if (detail.items.get(i).getViewType() == viewType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the key-down event is sent. The comment fields post on it, as the waits after each call
     * show.
     */
    private static void enter(TextView field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Own team, the court picked from the court list, time, remark; the list gets it. */
    @Test
    public void createAnInvitationAtACourt() throws Exception {
        // Built without extras, so the invitation is open and its team comes from the teams saved
        // in setUp.
        CreateInvitationActivity create = Robolectric.buildActivity(CreateInvitationActivity.class,
                new Intent(ctx, CreateInvitationActivity.class)).setup().get();
        assertEquals(teamA, create.invitation.getTeam_id());
        click(create.findViewById(R.id.layout_court));
        // Clicking the court row starts CourtListActivity for a result; the recorded intent is
        // used to build that screen.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        CourtListActivity courts = Robolectric.buildActivity(CourtListActivity.class, pick).setup().get();
        RecyclerView rv = (RecyclerView) courts.findViewById(R.id.recyclerView);
        waitUntil("courts", () -> rv.getAdapter().getItemCount() > 0);
        // Picks the court by its name, which also skips courts that other rows may show.
        click(row(rv, R.id.tvNamePlaceItem, courtName));
        assertTrue(courts.isFinishing());
        // Robolectric does not route results between activities, so the list's result intent is
        // handed back to the creator here.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(courts).getResultIntent());
        assertEquals(courtName, create.tvCourt.getText().toString());

        // Calls the time picker's callback directly with a time two days ahead, instead of driving
        // the picker dialog.
        new InvitationTimeSelectListener(create).onTimeSelect(new Date(System.currentTimeMillis() + 2 * 86400000L));
        create.etRemark.setText("周末约一场");
        // Submitting through the menu item posts the invitation; the activity finishes with
        // RESULT_OK once the server accepts it.
        create.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        waitUntil("created", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // Reads the list as B. Because the city belongs to this test only, the first row is the
        // invitation just made.
        JSONArray list = api("GET", "invitations", new JSONObject().put("city_id", city), sessB).getJSONArray("invitations");
        JSONObject mine = list.getJSONObject(0);
        assertEquals("周末约一场", mine.getString("remark"));
        assertEquals(courtId, mine.getJSONObject("court").getInt("court_id"));
    }

    /** From another team's page: the invitation is private, to that team. */
    @Test
    public void createFromAnotherTeamsPageInvitesThatTeam() throws Exception {
        // The teamId extra is what the screen uses as the invited team; the inviting team still
        // comes from the saved teams.
        CreateInvitationActivity create = Robolectric.buildActivity(CreateInvitationActivity.class,
                new Intent(ctx, CreateInvitationActivity.class).putExtra("teamId", teamB)).setup().get();
        assertEquals(teamA, create.invitation.getTeam_id());
        assertEquals(teamB, create.invitation.getInvited_team_id());
        // The invited team's details load asynchronously, so the test waits before comparing its
        // name with the label.
        waitUntil("invited team", () -> create.invitedTeam != null);
        assertEquals(create.invitedTeam.getName(), create.tvInvitedTeam.getText().toString());
        create.onOptionsItemSelected(new RoboMenuItem(R.id.submit)); // no time, no court: refused
        assertFalse(create.isFinishing());
        // Sets the court model directly from JSON holding just its id and name, instead of going
        // through the picker.
        create.court = YZGson.getInstance().fromJson(new JSONObject().put("court_id", courtId).put("name", courtName)
                .toString(), Court.class);
        new InvitationTimeSelectListener(create).onTimeSelect(new Date(System.currentTimeMillis() + 86400000L));
        create.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        waitUntil("created", create::isFinishing);
        // The invited team's admin gets a notification whose extra carries the new invitation's
        // id; that is how the test finds it.
        JSONObject notice = api("GET", "messages", null, sessB).getJSONArray("notifications").getJSONObject(0);
        int id = notice.getJSONObject("extra").getInt("invitation_id");
        JSONObject invitation = detailFor(sessB, id).getJSONObject("invitation");
        // An invitation created from another team's page comes back with invitation_type 2, and
        // that team is its away_team.
        assertEquals(2, invitation.getInt("invitation_type"));
        assertEquals(teamB, invitation.getJSONObject("away_team").getInt("team_id"));
    }

    /** Another team's open invitation: info row, apply footer; the court opens its page. */
    @Test
    public void invitationDetailShowsInfoAndOpensTheCourt() throws Exception {
        // B publishes an open invitation; A, the app user, is a possible applicant.
        InvitationDetailActivity detail = openDetail(publish(sessB, teamB, 0));
        // The first item is the info row of an open invitation.
        assertEquals(InvitationDetailActivity.VIEW_TYPE_INVITATION_INFO, detail.items.get(0).getViewType());
        RecyclerView rv = detail.recyclerView;
        // The footer offers the apply button to a user who is not the publisher.
        InvitationDetailActivity.InvitationFooterViewHolder footer = holder(rv, InvitationDetailActivity.InvitationFooterViewHolder.class);
        assertEquals(View.VISIBLE, footer.btnApply.getVisibility());
        InvitationDetailActivity.InvitationViewHolder info = holder(rv, InvitationDetailActivity.InvitationViewHolder.class);
        assertEquals(courtName, info.tvCourt.getText().toString());
        // The author name is B's nickname from setUp, so the row shows the publisher's user, not
        // A.
        assertEquals("乙队长", info.tvAuthorName.getText().toString());
        click(info.tvCourt);
        // Tapping the court name starts the court's own page; the intent is taken from
        // Robolectric's record of started activities.
        Intent court = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourtDetailActivity.class.getName(), court.getComponent().getClassName());
        CourtDetailActivity page = Robolectric.buildActivity(CourtDetailActivity.class, court).setup().get();
        assertEquals(courtName, ((TextView) page.findViewById(R.id.tv_court_name)).getText().toString());
        assertEquals("天河路 1 号", ((TextView) page.findViewById(R.id.tv_court_address)).getText().toString());
    }

    /** Apply with one of the user's teams; an empty remark is refused first. */
    @Test
    public void applyNeedsARemark() throws Exception {
        // An open invitation from B, so A can apply with its team.
        int id = publish(sessB, teamB, 0);
        InvitationDetailActivity detail = openDetail(id);
        click(holder(detail.recyclerView, InvitationDetailActivity.InvitationFooterViewHolder.class).btnApply);
        Intent start = shadowOf(detail).getNextStartedActivityForResult().intent;
        InvitationChallegeActivity apply = Robolectric.buildActivity(InvitationChallegeActivity.class, start).setup().get();
        // Lays out the team choices so the form's rows are bound before submitting.
        layout(apply.recyclerView);
        apply.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        assertFalse(apply.isFinishing());
        // The server still has no applicants, so the empty-remark refusal happened before any
        // request was sent.
        assertEquals(0, detailFor(sessB, id).getJSONArray("applicant_teams").length());

        apply.remarkInput.setText("我们来");
        apply.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        waitUntil("applied", apply::isFinishing);
        // After the second submit, A's team is the only applicant, with the typed remark.
        JSONObject applicant = detailFor(sessB, id).getJSONArray("applicant_teams").getJSONObject(0);
        assertEquals(teamA, applicant.getInt("team_id"));
        assertEquals("我们来", applicant.getString("remark"));
    }

    /** The publisher accepts an application: the game is made and opens. */
    @Test
    public void publisherAcceptsAnApplication() throws Exception {
        // A publishes and B applies through the backend, so the app user is the publisher who
        // decides.
        int id = publish(sessA, teamA, 0);
        api("POST", "invitation/" + id + "/apply", new JSONObject().put("team_id", teamB).put("remark", "应战"), sessB);
        InvitationDetailActivity detail = openDetail(id);
        // The applicant appears as a team row only for the publisher's view of the detail.
        assertTrue(hasRow(detail, InvitationDetailActivity.VIEW_TYPE_TEAM));
        click(holder(detail.recyclerView, InvitationDetailActivity.ApplicantTeamViewHolder.class).btnAgree);
        // A one-element array lets the lambda below store the intent it finds.
        Intent[] game = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the loop keeps the first
        // non-null one instead of calling it again afterwards.
        waitUntil("game page", () -> (game[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertTrue(game[0].getComponent().getClassName().endsWith("GameDetailActivity"));
        JSONObject answer = detailFor(sessA, id);
        // On the server, accepting sets the invitation's status to 1 and attaches a game.
        assertEquals(1, answer.getJSONObject("invitation").getInt("status"));
        assertTrue(answer.has("game"));
        // The screen reloads after accepting; the footer is checked only once both status and game
        // are present.
        waitUntil("success footer", () -> detail.invitation.getStatus() == 1 && detail.game != null);
        TextView success = holder(detail.recyclerView, InvitationDetailActivity.InvitationFooterViewHolder.class).tvTitle;
        assertTrue(success.getText().toString().endsWith("查看比赛"));
        // The footer title ends with the link text, and exactly one InvitationSuccessSpan covers
        // part of it to make that link clickable.
        assertEquals(1, ((android.text.Spanned) success.getText()).getSpans(0, success.length(), InvitationSuccessSpan.class).length);
    }

    /** The invited team, opening the message's link, rejects a private invitation with a reason. */
    @Test
    public void invitedTeamRejectsAPrivateInvitation() throws Exception {
        // B invites A's team privately, which sends A a notification.
        int id = publish(sessB, teamB, teamA);
        JSONObject message = api("GET", "messages", null, sessA).getJSONArray("notifications").getJSONObject(0);
        // The screen is opened from the notification's first action link with the message_id
        // appended, which is how the detail screen learns which message to mark read.
        String link = message.getJSONArray("actions").getJSONObject(0).getString("action")
                + "&message_id=" + message.getInt("message_id");
        // An ACTION_VIEW intent with the link's URI replaces the invitationId extra; the id is
        // parsed from the URI, as the next assertion checks.
        InvitationDetailActivity detail = openDetail(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)));
        assertEquals(id, detail.invitationId);
        // Opening the link marked the notification as read on the server.
        assertTrue(api("GET", "messages", null, sessA).getJSONArray("notifications").getJSONObject(0)
                .getBoolean("is_read"));
        assertEquals(InvitationDetailActivity.VIEW_TYPE_INVITATION_INFO_PRIVATE, detail.items.get(0).getViewType());
        // The invited team sees two options; reject asks for a reason in a dialog with an input
        // field.
        click(holder(detail.recyclerView, InvitationDetailActivity.InvitationFooterTwoOptionsViewHolder.class).btnReject);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("周末没空");
        click(dialog.getActionButton(DialogAction.POSITIVE));
        // Rejecting leaves status 2 both on the screen and on the server.
        waitUntil("rejected", () -> detail.invitation.getStatus() == 2);
        assertEquals(2, detailFor(sessB, id).getJSONObject("invitation").getInt("status"));
    }

    /** Comment on an application, then reply to the other side in the applicant's thread. */
    @Test
    public void commentAndReplyOnAnApplication() throws Exception {
        // B publishes and A applies, so A's application has a comment thread that both sides can
        // write in.
        int id = publish(sessB, teamB, 0);
        api("POST", "invitation/" + id + "/apply", new JSONObject().put("team_id", teamA).put("remark", "来一场"), sessA);
        InvitationDetailActivity detail = openDetail(id);
        waitUntil("applicants", () -> hasRow(detail, InvitationDetailActivity.VIEW_TYPE_COMMENT));
        // Tapping an applicant's comment area selects it as the target for the next comment.
        click(holder(detail.recyclerView, InvitationDetailActivity.ApplicantCommentViewHolder.class).tvCommentContent);
        assertNotNull(detail.selectedComment);
        detail.etComment.setText("几点到？");
        enter(detail.etComment);
        // After sending, the selection is cleared and the applicant's thread holds the new
        // comment, reloaded from the server.
        waitUntil("comment", () -> detail.selectedComment == null && detail.applicantComments.get(0).getComments().size() == 1);
        // Ids of the application and of A's comment, needed for B's reply through the backend.
        int applyId = detail.applicantComments.get(0).getInvitation_apply_id();
        int commentId = detail.applicantComments.get(0).getComments().get(0).getComment_id();
        api("POST", "invitation_apply/" + applyId + "/comment",
                new JSONObject().put("content", "九点").put("reply_to_comment_id", commentId), sessB);

        // Nothing pushes B's reply to the screen, so the detail is reloaded by hand.
        detail.loadInvitationDetail();
        waitUntil("reply", () -> detail.applicantComments.get(0).getComments().size() == 2);
        Intent intent = new Intent(ctx, InvitationDetailApplicantCommentsActivity.class)
                .putExtra("applicant", YZGson.getInstance().toJson(detail.applicantComments.get(0)));
        InvitationDetailApplicantCommentsActivity thread = Robolectric.buildActivity(
                InvitationDetailApplicantCommentsActivity.class, intent).setup().get();
        // Tapping B's reply selects it as replyTo, so the next comment is a reply to B.
        click(row(thread.recyclerView, R.id.tv_comment_content, "九点").findViewById(R.id.tv_comment_content));
        assertEquals("九点", thread.replyTo.getContent());
        thread.etComment.setText("好的");
        enter(thread.etComment);
        // The thread now holds A's comment, B's reply and A's answer.
        waitUntil("reply sent", () -> thread.replyTo == null && thread.applicant.getComments().size() == 3);
        // The server lists the newest comment first; its reply_to names B's admin, the author of
        // the comment answered.
        JSONArray replies = api("GET", "invitation/" + id + "/comments", null, sessB)
                .getJSONArray("applicants").getJSONObject(0).getJSONArray("comments");
        assertEquals("好的", replies.getJSONObject(0).getString("content"));
        assertEquals("乙队长", replies.getJSONObject(0).getJSONObject("reply_to").getString("nickname"));
    }

    /** The publisher cancels after confirming; result 4 goes back to the list. */
    @Test
    public void publisherCancelsAnInvitation() throws Exception {
        // A publishes, so the cancel menu item acts on the app user's own invitation.
        int id = publish(sessA, teamA, 0);
        InvitationDetailActivity detail = openDetail(id);
        // Cancel first asks for confirmation in a dialog; nothing is sent until POSITIVE is
        // clicked.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.cancel_action));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(dialog.getActionButton(DialogAction.POSITIVE));
        // A cancelled invitation has status -1; the activity sets result code 4 for the list
        // screen.
        waitUntil("cancelled", () -> detail.invitation.getStatus() == -1);
        assertEquals(4, shadowOf(detail).getResultCode());
        assertEquals(-1, detailFor(sessA, id).getJSONObject("invitation").getInt("status"));
    }

    /** Share from the menu: the share board, then the picked platform gets the invitation's link. */
    @Test
    public void shareAnInvitation() throws Exception {
        // An invitation that doesn't load keeps the share item, which then does nothing.
        InvitationDetailActivity unknown = Robolectric.buildActivity(InvitationDetailActivity.class,
                new Intent(ctx, InvitationDetailActivity.class).putExtra("invitationId", 999999)).setup().get();
        // 999999 is an id the backend does not know; the test waits only for the failed load to
        // end.
        waitUntil("load failed", () -> !unknown.swipeRefreshLayout.isRefreshing());
        unknown.onOptionsItemSelected(new RoboMenuItem(R.id.share_action));
        // The share item shows no dialog while no invitation is loaded.
        assertNull(ShadowDialog.getLatestDialog());

        // Now a real invitation, so the share board appears.
        int id = publish(sessB, teamB, 0);
        InvitationDetailActivity detail = openDetail(id);
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.share_action));
        android.support.v7.app.AlertDialog board = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView platforms = board.getListView();
        // Clicks position 3 of the board's list; the share then runs asynchronously.
        platforms.performItemClick(null, 3, 3);
        waitUntil("shared", () -> !com.umeng.socialize.ShareAction.shared.isEmpty());
        // The last recorded share holds the content passed to the platform.
        com.umeng.socialize.ShareAction.Shared last = com.umeng.socialize.ShareAction.shared
                .get(com.umeng.socialize.ShareAction.shared.size() - 1);
        // The shared link names this invitation, and the title includes the court's name.
        assertTrue(last.content.mTargetUrl.endsWith("share/invitation?id=" + id));
        assertTrue(last.content.mTitle.contains(courtName));
    }

    /** Switch on, two weekdays and a court are saved and shown again. */
    @Test
    public void subscriptionIsSavedAndShownAgain() throws Exception {
        Intent intent = new Intent(ctx, InvitationSubscribeActivity.class);
        InvitationSubscribeActivity sub = Robolectric.buildActivity(InvitationSubscribeActivity.class, intent).setup().get();
        // Waits for the loading dialog to go, meaning the fetch of the current subscription has
        // ended.
        waitUntil("fetched", () -> dialogText() == null);
        assertTrue(sub.subscribeEnabled); // no subscription yet: on, with the default times
        // Tapping the switch row turns the subscription off, which leaves only the switch row in
        // the list.
        click(holder(sub.recyclerView, InvitationSubscribeActivity.SubscribeSwitchViewHolder.class).itemView);
        assertFalse(sub.subscribeEnabled);
        assertEquals(1, sub.items.size());
        // Turning it back on restores the weekday and court rows that the clicks below need.
        click(holder(sub.recyclerView, InvitationSubscribeActivity.SubscribeSwitchViewHolder.class).itemView);
        assertTrue(sub.subscribeEnabled);
        // Weekday rows are found by their titles; Monday and Wednesday are saved as the week
        // numbers "1,3".
        click(row(sub.recyclerView, R.id.tvTitle, "星期一"));
        click(row(sub.recyclerView, R.id.tvTitle, "星期三"));
        // The court row starts the multi-selector for a result, which is handed back by hand after
        // the selector submits.
        click(holder(sub.recyclerView, InvitationSubscribeActivity.CourtSelectViewHolder.class).itemView);
        Intent pick = shadowOf(sub).getNextStartedActivityForResult().intent;
        CourtMultiSelectorActivity selector = Robolectric.buildActivity(CourtMultiSelectorActivity.class, pick).setup().get();
        RecyclerView rv = (RecyclerView) selector.findViewById(R.id.recyclerView);
        waitUntil("courts", () -> rv.getAdapter().getItemCount() > 0);
        click(row(rv, R.id.tvTitle, courtName));
        selector.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        shadowOf(sub).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals(1, sub.selectedCourts.size());
        sub.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        // Saving reports success in a dialog whose text contains 订阅成功.
        waitUntil("saved", () -> dialogText() != null && dialogText().contains("订阅成功"));

        JSONObject saved = api("GET", "invitation/subscription", null, sessA);
        assertEquals("1,3", saved.getString("weeks"));
        assertEquals(courtId, saved.getJSONArray("courts").getJSONObject(0).getInt("court_id"));
        // A new screen built from the same intent reads the saved subscription back from the
        // server.
        InvitationSubscribeActivity again = Robolectric.buildActivity(InvitationSubscribeActivity.class, intent).setup().get();
        waitUntil("shown again", () -> again.subscribeEnabled && again.selectedWeeks.size() == 2);
        assertEquals(courtId, again.selectedCourts.get(0).getCourt_id());

        // a matching invitation (next Monday 10:00, China time, at the court) is announced to the subscriber
        java.util.Calendar monday = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        // Starting one day ahead means today never counts: on a Monday this lands on the following
        // Monday, 7 days out.
        monday.add(java.util.Calendar.DAY_OF_MONTH, 1);
        while (monday.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.MONDAY) {
            monday.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        // Only the hour is set; minutes and seconds stay those of now.
        monday.set(java.util.Calendar.HOUR_OF_DAY, 10);
        // B publishes at the subscribed court on a subscribed weekday.
        api("POST", "invitation", new JSONObject().put("team_id", teamB).put("court_id", courtId)
                .put("open_time", monday.getTimeInMillis() / 1000L).put("remark", "周一"), sessB);
        // A, the subscriber, gets a notification for it, mentioning 约战订阅.
        JSONObject notice = api("GET", "messages", null, sessA).getJSONArray("notifications").getJSONObject(0);
        assertTrue(notice.toString().contains("约战订阅"));
    }

    /** An empty court name is refused; a named court is saved with the app's region and comes back. */
    @Test
    public void courtCreateRefusesAnEmptyNameThenSaves() throws Exception {
        // Built without extras; the court's region comes from the app's saved city.
        CourtCreateActivity create = Robolectric.buildActivity(CourtCreateActivity.class,
                new Intent(ctx, CourtCreateActivity.class)).setup().get();
        TextView name = (TextView) create.findViewById(R.id.edtBallPlaceNameMap);
        TextView address = (TextView) create.findViewById(R.id.edtBallPlaceAddressMap);
        address.setText("体育西路 2 号");
        // With only the address filled in, saving is refused and the screen stays open.
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_comment));
        assertFalse(create.isFinishing());
        String court = "新球场" + unique();
        name.setText(court);
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_comment));
        waitUntil("saved", create::isFinishing);
        // The created court comes back as a Serializable under the "Place" extra of the result
        // intent.
        Court saved = (Court) shadowOf(create).getResultIntent().getSerializableExtra("Place");
        assertEquals(court, saved.getName());
        // Asks for 1000 courts per page so that one page covers the city; the newest court is the
        // last entry.
        JSONArray courts = api("GET", "courts", new JSONObject().put("city_id", city).put("page_size", 1000), sessA)
                .getJSONArray("courts");
        assertEquals(court, courts.getJSONObject(courts.length() - 1).getString("name"));
    }
}
