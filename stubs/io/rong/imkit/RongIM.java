/*
 * Stand-in for the IM SDK's UI-kit entry io.rong.imkit.RongIM (SDK not served by any Maven
 * registry); not the real library. Own code written from the app's callers: set-up and the connection,
 * which it leaves to io.rong.imlib.RongIMClient, opening a private chat (the conversation URI
 * rong://<package>/conversation/private?targetId=&title=, which the app's ConversationActivity
 * handles), the conversation behaviour listener, and a local broadcast for every arriving message
 * (action ACTION_MESSAGE_RECEIVED) so that lists can refresh.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIM {

    /** Local broadcast sent on the main thread for every arriving message (extras: targetId, conversationType). */
    public static final String ACTION_MESSAGE_RECEIVED = "io.rong.imkit.MESSAGE_RECEIVED";

    private static final RongIM INSTANCE = new RongIM();

    /** Application context from init, null before it. */
    private static Context appContext;
    private static ConversationBehaviorListener behaviorListener;
    private static BroadcastingListener broadcaster;

    /**
     * What the app may do when the user taps in a conversation; returning true means the app
     * handled it.
     */
    public interface ConversationBehaviorListener {
        /** The sender's name of a message was tapped. */
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, String userId);

        /** A message was tapped. */
        boolean onMessageClick(Context context, View view, Message message);

        /** A message was long-pressed. */
        boolean onMessageLongClick(Context context, View view, Message message);
    }

    /** Turns each arriving message into a local broadcast. */
    private static final class BroadcastingListener implements RongIMClient.OnReceiveMessageListener {
        private final Context context;

        BroadcastingListener(Context context) {
            this.context = context;
        }

        @Override
        public void onReceived(Message message, int left) {
            Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
            intent.putExtra("targetId", message.getTargetId());
            if (message.getConversationType() != null) {
                intent.putExtra("conversationType", message.getConversationType().getName());
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    private RongIM() {
    }

    /**
     * Sets up the kit for the application of context. Calling it again is harmless.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        RongIMClient.init(app);
        if (broadcaster != null && appContext != app) {
            RongIMClient.getInstance().removeOnReceiveMessageListener(broadcaster);
            broadcaster = null;
        }
        appContext = app;
        if (broadcaster == null) {
            broadcaster = new BroadcastingListener(app);
            RongIMClient.getInstance().addOnReceiveMessageListener(broadcaster);
        }
    }

    /**
     * The one kit instance (also before init).
     */
    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Connects with token; the outcome reaches callback on the main thread (see RongIMClient.connect).
     */
    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
        return INSTANCE;
    }

    public static synchronized void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static synchronized ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    /**
     * Opens the private chat with targetId under title: starts the activity that handles
     * rong://<package>/conversation/private?targetId=&title=.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (context == null || targetId == null || targetId.isEmpty()) {
            throw new IllegalArgumentException("context and targetId are needed");
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 0);
        if (handlers != null && !handlers.isEmpty() && handlers.get(0).activityInfo != null) {
            intent.setClassName(handlers.get(0).activityInfo.packageName, handlers.get(0).activityInfo.name);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Closes the connection, keeping the user.
     */
    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /**
     * Closes the connection and forgets the user.
     */
    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
