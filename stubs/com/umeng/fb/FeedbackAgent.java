/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent (not served by any Maven registry); not the real
 * library. There is no feedback service to talk to: the user's feedback conversation is kept on the device,
 * in the app's SharedPreferences file "umeng_fb_stub", under an id made once per installation.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;

import java.util.UUID;

public class FeedbackAgent {
    private static final String PREFS = "umeng_fb_stub";
    private static final String KEY_DEFAULT = "default_conversation";

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Feedback takes text only; the stand-in has no audio replies, so there is nothing to switch off. */
    public void closeAudioFeedback() {
    }

    /** The installation's conversation, created on first use. */
    public Conversation getDefaultConversation() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEFAULT, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEFAULT, id).apply();
        }
        return new Conversation(context, id);
    }

    /** The conversation with this id (getDefaultConversation().getId()); a new id starts an empty one. */
    public Conversation getConversationById(String id) {
        return id == null ? getDefaultConversation() : new Conversation(context, id);
    }
}
