/*
 * Sends the comment text to the server when Enter is pressed in the detail screen's comment field.
 * The comment is a reply when a comment is selected. CommentSubmitCallback handles the result.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.APIStatusRequest;

class CommentEditorActionListener implements TextView.OnEditorActionListener {

    final StatusDetailActivity activity;

    CommentEditorActionListener(StatusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean isHandlerEvent = false;

        // Only an Enter key-down with non-empty text counts. Any other event, including a null
        // event from a soft-keyboard action, returns false so default handling goes on.
        if (null != event &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                null != view.getText() &&
                view.getText().length() > 0)
        {
            isHandlerEvent = true;

            if (null != activity.rootView) {
                Snackbar.make(activity.rootView, R.string.message_sending, Snackbar.LENGTH_SHORT).show();
            }
            // 0 is sent when no comment is selected to reply to.
            int replyCommentId = 0;
            if (null != activity.selectedComment) {
                replyCommentId = activity.selectedComment.getComment_id();
            }
            APIStatusRequest.comment(activity.mContext, activity.statusId, view.getText().toString(), replyCommentId, new CommentSubmitCallback(this));
        }
        return isHandlerEvent;
    }
}
