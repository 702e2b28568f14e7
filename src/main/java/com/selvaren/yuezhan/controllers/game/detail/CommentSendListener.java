/*
 * Sends the comment box's text when Enter is pressed. The key-down Enter event posts the text as a
 * comment on the game, as a reply to the selected comment if one is set, and hands the result to
 * CommentSendCallback.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.APIGameRequest;

class CommentSendListener implements TextView.OnEditorActionListener {

    final GameDetailCommentFragment fragment;

    CommentSendListener(GameDetailCommentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // A null event, as from an IME action button, is ignored. Only ACTION_DOWN is taken so
        // that the key-up of the same press doesn't send again.
        if ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) &&
                (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (v.getText() != null && v.getText().length() > 0) {
                if (fragment.getView() != null) {
                    Snackbar.make(fragment.getView(), R.string.message_sending, Snackbar.LENGTH_LONG).show();
                }
                // replyTo stays 0 when no comment is selected.
                int replyTo = 0;
                if (fragment.selectedComment != null) {
                    replyTo = fragment.selectedComment.getComment_id();
                }
                APIGameRequest.comment(fragment.mContext, fragment.gameId, v.getText().toString(), replyTo,
                        new CommentSendCallback(this));
                // Returning true only when something was sent lets empty input fall through to
                // default handling.
                handled = true;
            }
        }
        return handled;
    }
}
