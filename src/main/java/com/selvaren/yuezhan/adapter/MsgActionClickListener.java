package com.selvaren.yuezhan.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvaren.yuezhan.models.Message;

import timber.log.Timber;

/**
 * The coloured part of a message's content. Its action is an app link such as
 * "yuezhan://team?team_id=3", "yuezhan://user?user_id=5", "yuezhan://invitation?id=2",
 * "yuezhan://game?game_id=4" or "yuezhan://status?status_id=7"; a click opens it as an ACTION_VIEW
 * intent, which the detail screen's intent filter takes, with the message's id added as
 * "message_id", and marks the message read like a click on the row.
 */
class MsgActionClickListener extends ClickableSpan {

    final MsgAdapter adapter;
    final Context context;
    final String action;

    MsgActionClickListener(MsgAdapter adapter, Context context, String action) {
        this.adapter = adapter;
        this.context = context;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Uri.Builder uri = Uri.parse(action).buildUpon();
        int position = findMessage();
        if (position >= 0) {
            Message message = adapter.messages.get(position);
            uri.appendQueryParameter("message_id", String.valueOf(message.getMessage_id()));
            adapter.readMessage(message, position);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e("no screen for message action %s", action);
        }
    }

    /**
     * The row whose actions hold this span's action (the same text instance the adapter built the
     * span from), -1 when the list has changed since.
     */
    private int findMessage() {
        for (int i = 0; i < adapter.messages.size(); i++) {
            for (Message.MsgAction item : adapter.messages.get(i).getActions()) {
                if (item.getAction() == action) {
                    return i;
                }
            }
        }
        return -1;
    }
}
