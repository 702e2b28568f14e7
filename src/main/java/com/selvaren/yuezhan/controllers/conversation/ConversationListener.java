/*
 * The app's behaviour in a conversation: tapping the other user's name opens that user's statuses page
 * (PlayerStatusActivity with the "userId" extra, named by class name so that this package does not
 * depend on the user package); taps and long presses on a message are left to the IM kit.
 */
package com.selvaren.yuezhan.controllers.conversation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class ConversationListener implements RongIM.ConversationBehaviorListener {

    static final String USER_PAGE = "com.selvaren.yuezhan.controllers.user.PlayerStatusActivity";

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, String userId) {
        if (userId == null) {
            return false;
        }
        try {
            Intent intent = new Intent().setClassName(context, USER_PAGE);
            intent.putExtra("userId", Integer.parseInt(userId));
            context.startActivity(intent);
            return true;
        } catch (NumberFormatException | ActivityNotFoundException e) {
            // Not one of the app's users (user ids are numbers), or no user page in this build.
            return false;
        }
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
