/*
 * Stand-in for the Umeng feedback SDK's Conversation (not served by any Maven registry); not the real
 * library. The user's replies of one feedback conversation, kept on the device in the SharedPreferences
 * file "umeng_fb_stub" as a JSON array under "conversation.<id>".
 */
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private static final String PREFS = "umeng_fb_stub";

    private final Context context;
    private final String id;

    public Conversation(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The replies sent so far, oldest first. */
    public List<String> getReplies() {
        List<String> out = new ArrayList<>();
        JSONArray array = read();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.optString(i));
        }
        return out;
    }

    /** Adds the user's reply to the conversation. */
    public void addUserReply(String content) {
        JSONArray array = read();
        array.put(content);
        prefs().edit().putString(key(), array.toString()).apply();
    }

    private JSONArray read() {
        String text = prefs().getString(key(), null);
        if (text == null) {
            return new JSONArray();
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String key() {
        return "conversation." + id;
    }
}
