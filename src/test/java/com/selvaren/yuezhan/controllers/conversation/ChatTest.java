/*
 * Tests private chat through the RongIM client. The app signs in as Alice, while Bob's side is
 * played directly against StubHttp's im endpoints. Both users get IM tokens from the
 * public/rong_token endpoint using their session ids. A single ordered test covers the
 * conversation list, opening the chat, sending, receiving, drafts, reconnecting and logging out,
 * and each step depends on the state the earlier steps left behind. A second test checks that
 * PhotoActivity copies a stored picture to a local file. The @After method logs out so that no IM
 * connection carries into the next test.
 */
package com.selvaren.yuezhan.controllers.conversation;

import static com.selvaren.yuezhan.AppTestSupport.click;
import static com.selvaren.yuezhan.AppTestSupport.registerUser;
import static com.selvaren.yuezhan.AppTestSupport.server;
import static com.selvaren.yuezhan.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.YuezhanApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.StubHttp;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Private chat through the IM replacement: Alice runs the app, Bob talks to the stand-in server's chat
 * area directly (as his own copy of the app would).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Logging out closes the IM connection, as the logout step of the chat test checks, so a
     * connection made in one test does not stay open for the next.
     */
    @After
    public void signOut() {
        RongIM.getInstance().logout();
    }

    @Test
    public void conversationListChatAndLogout() throws Exception {
        // server() is called before the first request; its result is not needed in this test,
        // while the photo test uses it to store a file.
        server();
        JSONObject alice = registerUser("13900000201", "pw-a", "Alice");
        JSONObject bob = registerUser("13900000202", "pw-b", "Bob");
        String bobId = String.valueOf(bob.getJSONObject("user").getInt("user_id"));
        String aliceId = String.valueOf(alice.getJSONObject("user").getInt("user_id"));
        String aliceToken = imToken(alice.getString("session_id"));
        String bobToken = imToken(bob.getString("session_id"));

        // Bob sends before Alice connects, so this message must reach her as stored history: one
        // conversation, one unread message.
        send(bobToken, aliceId, "你好");

        // Alice connects with the token the server issued at sign-in.
        String[] connected = new String[1];
        RongIM.connect(aliceToken, new RecordingConnect(connected));
        waitUntil("connect", () -> connected[0] != null);
        // The callback records the user id from onSuccess. Comparing it with Alice's id shows that
        // the token is bound to her account; a failed connect would record a readable "error ..."
        // or "token refused" string instead.
        assertEquals(aliceId, connected[0]);

        // The list shows Bob's conversation with its unread count and last message.
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        ConversationListStaticFragment listFragment = list.getListFragment();
        waitUntil("conversation list", () -> listFragment.conversations.size() == 1);
        ListView listView = (ListView) list.findViewById(R.id.conversation_list_view);
        // getView(0, null, listView) asks the adapter for a new row view, so the row can be
        // checked without any layout pass.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Bob", text(row, R.id.conversation_title));
        assertEquals("你好", text(row, R.id.conversation_content));
        assertEquals("1", text(row, R.id.conversation_unread));

        // Opening it starts the conversation screen through the rong:// URI.
        click(row);
        // The click only records the started intent; getNextStartedActivity takes it off the list
        // so its rong URI can be checked and then used to build the chat screen.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("rong", open.getData().getScheme());
        assertEquals("/conversation/private", open.getData().getPath());
        assertEquals(bobId, open.getData().getQueryParameter("targetId"));
        assertEquals("Bob", open.getData().getQueryParameter("title"));

        // Must run before ConversationActivity is built, so the screen starts as if it were opened
        // from the running app.
        setMainRunning();
        ActivityController<ConversationActivity> controller =
                Robolectric.buildActivity(ConversationActivity.class, open).setup();
        ConversationActivity chat = controller.get();
        ConversationFragment fragment = (ConversationFragment) chat.getSupportFragmentManager()
                .findFragmentById(R.id.conversation);
        waitUntil("history", () -> texts(fragment).equals(list("你好")));
        // conversationOf returns an empty object when Alice's conversation with Bob is missing, so
        // optInt gives -1 and the wait goes on until the server reports zero unread for her.
        waitUntil("unread cleared", () -> conversationOf(aliceToken, bobId).optInt("unread_count", -1) == 0);

        // An empty message is not sent; two messages are.
        EditText input = (EditText) chat.findViewById(R.id.rc_edit_text);
        View sendButton = chat.findViewById(R.id.rc_send);
        // Text of spaces only must not be sent: the message list still holds only the first
        // message afterwards.
        input.setText("   ");
        click(sendButton);
        assertEquals(list("你好"), texts(fragment));
        input.setText("在吗");
        click(sendButton);
        input.setText("周六踢球？");
        click(sendButton);
        // Index 0 is Bob's first message, so indexes 1 and 2 are Alice's two sends; both must
        // reach SENT before the server is queried.
        waitUntil("both sent", () -> fragment.getMessages().size() == 3
                && fragment.getMessages().get(1).getSentStatus() == Message.SentStatus.SENT
                && fragment.getMessages().get(2).getSentStatus() == Message.SentStatus.SENT);
        assertEquals("", input.getText().toString());
        JSONObject atBob = conversationOf(bobToken, aliceId);
        // Bob has not opened the chat, so both of Alice's messages count as unread for him, 2 in
        // all.
        assertEquals(2, atBob.getInt("unread_count"));
        assertEquals("Alice", atBob.getString("title"));
        // latest_message.content holds the message content as a JSON string, the form send builds
        // as well, so it is parsed a second time to get the text.
        assertEquals("周六踢球？", new JSONObject(atBob.getJSONObject("latest_message").getString("content"))
                .getString("content"));

        // Bob's answer arrives while the conversation is open.
        send(bobToken, aliceId, "好的");
        waitUntil("answer", () -> texts(fragment).equals(list("你好", "在吗", "周六踢球？", "好的")));

        // Unsent text stays as the draft, and the list shows it.
        input.setText("下午三点");
        // Pausing and stopping the screen with text still in the input is what stores the draft
        // read below.
        controller.pause().stop();
        waitUntil("draft", () -> "下午三点".equals(RongIMClient.getInstance()
                .getTextMessageDraft(Conversation.ConversationType.PRIVATE, bobId)));
        listFragment.refresh();
        waitUntil("list refreshed", () -> {
            View r = listView.getAdapter().getView(0, null, listView);
            // After the draft is saved, the list row shows the draft text after the "[草稿]" prefix.
            // The unread badge is GONE because Alice has read everything.
            return text(r, R.id.conversation_content).equals("[草稿]下午三点")
                    && r.findViewById(R.id.conversation_unread).getVisibility() == View.GONE;
        });

        // After a disconnect, connecting again with the same token picks the conversation up again.
        controller.start().resume();
        RongIM.getInstance().disconnect();
        waitUntil("disconnect", () -> !RongIMClient.getInstance().isConnected());
        // The slot is cleared so that the reconnect wait cannot pass on the id left by the first
        // connect.
        connected[0] = null;
        RongIM.connect(aliceToken, new RecordingConnect(connected));
        waitUntil("reconnect", () -> aliceId.equals(connected[0]));
        send(bobToken, aliceId, "又来了");
        waitUntil("after reconnect", () -> texts(fragment).contains("又来了"));
        controller.pause().stop();

        // Logging out disconnects: nothing arrives any more.
        RongIM.getInstance().logout();
        waitUntil("logout", () -> !RongIMClient.getInstance().isConnected());
        // The screen is resumed after logout, so a message that still arrived would reach the
        // fragment's list and the check below would catch it.
        controller.start().resume();
        send(bobToken, aliceId, "还在吗");
        // A missing message cannot be waited for with a condition. Instead the main looper is
        // idled every 50 ms for a fixed 1.5 seconds before checking that the message did not
        // appear.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(texts(fragment).contains("还在吗"));
    }

    @Test
    public void photoScreenFetchesThePicture() throws Exception {
        // A 4x4 bitmap is enough for a PNG with non-empty bytes. storeFile returns the URL that is
        // passed to PhotoActivity in the "photo" extra.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(4, 4,
                android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        String url = server().storeFile("p.png", png.toByteArray());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        intent.putExtra("photo", android.net.Uri.parse(url));
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        waitUntil("picture fetched", () -> photo.photoUri != null);
        // A file scheme and a non-empty file together show that the picture was downloaded and
        // stored locally, not just linked.
        assertEquals("file", photo.photoUri.getScheme());
        assertTrue(new java.io.File(photo.photoUri.getPath()).length() > 0);
    }

    /** Records the outcome of a connect. */
    private static final class RecordingConnect extends RongIMClient.ConnectCallback {
        /**
         * A one-element array that the test also holds, so the callback can report its result to
         * the wait condition in the test.
         */
        private final String[] outcome;

        RecordingConnect(String[] outcome) {
            this.outcome = outcome;
        }

        @Override
        public void onSuccess(String userId) {
            outcome[0] = userId;
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            outcome[0] = "error " + errorCode;
        }

        @Override
        public void onTokenIncorrect() {
            outcome[0] = "token refused";
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> list(String... items) {
        List<String> out = new ArrayList<>();
        for (String item : items) {
            out.add(item);
        }
        return out;
    }

    private static List<String> texts(ConversationFragment fragment) {
        List<String> out = new ArrayList<>();
        for (Message m : fragment.getMessages()) {
            // Each content is cast to TextMessage, so any message of another type in the fragment
            // would throw ClassCastException here.
            out.add(((TextMessage) m.getContent()).getContent());
        }
        return out;
    }

    /** Marks the main screen as running, as it is when a chat is opened from inside the app. */
    private static void setMainRunning() throws Exception {
        // Writes 1 straight into the application's private mainActivityCount field by reflection;
        // nothing else in the test changes it.
        Field count = YuezhanApplication.class.getDeclaredField("mainActivityCount");
        count.setAccessible(true);
        count.setInt(RuntimeEnvironment.getApplication(), 1);
    }

    private static String imToken(String session) throws Exception {
        // The session goes in the Authorization header as "Token <session>". HttpURLConnection
        // throws IOException from getInputStream on an error status, so a refused session fails
        // the test.
        HttpURLConnection c = (HttpURLConnection) new URL(StubHttp.baseUrl() + "public/rong_token").openConnection();
        c.setRequestProperty("Authorization", "Token " + session);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads the whole body in 4096-byte chunks before decoding it as UTF-8, so a
            // multi-byte character split across reads is still decoded correctly.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getString("token");
        }
    }

    private static void send(String token, String to, String text) throws Exception {
        // Builds the same send request for every message. The text is wrapped as {"content": text}
        // and sent as a string, which is the form the app's TextMessage content is read from.
        StubHttp.post("im/send", new JSONObject().put("token", token).put("conversation_type", 1)
                .put("target_id", to).put("object_name", "RC:TxtMsg")
                .put("content", new JSONObject().put("content", text).toString()));
    }

    private static JSONObject conversationOf(String token, String peer) {
        try {
            JSONArray all = StubHttp.post("im/conversations", new JSONObject().put("token", token))
                    .getJSONArray("conversations");
            for (int i = 0; i < all.length(); i++) {
                // Matches on target_id, the other party as seen from the token's owner: the first
                // match is returned.
                if (peer.equals(all.getJSONObject(i).getString("target_id"))) {
                    return all.getJSONObject(i);
                }
            }
            // An empty object stands for "no such conversation yet", which lets callers use optInt
            // and keep waiting instead of failing.
            return new JSONObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
