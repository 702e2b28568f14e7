/*
 * Submits the comment typed in the editor when Enter is pressed. It shows a sending notice, posts
 * the text for the current applicant through APIInviteRequest.comment, and leaves the reply to
 * CommentSubmitCallback. If the activity's replyTo is set, the post becomes a reply to that
 * comment.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.APIInviteRequest;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
    final InvitationDetailApplicantCommentsActivity activity;

    CommentEditorActionListener(InvitationDetailApplicantCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean action = false;
        // Only a non-null Enter key-down event with non-empty text submits. IME actions without a
        // key event, key-up events and empty text return false, so the framework handles them.
        if (event != null &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                v.getText() != null &&
                v.getText().length() > 0) {
            View rootView = activity.findViewById(android.R.id.content);
            if (rootView != null) {
                Snackbar.make(rootView, R.string.message_sending, Snackbar.LENGTH_LONG).show();
            }

            action = true;
            // 0 means there is no parent comment; it is replaced by replyTo's comment id when a
            // reply is in progress.
            int replyId = 0;
            if (activity.replyTo != null) {
                replyId = activity.replyTo.getComment_id();
            }
            APIInviteRequest.comment(activity.mContext,
                    activity.applicant.getInvitation_apply_id(),
                    v.getText().toString(),
                    replyId,
                    new CommentSubmitCallback(this, rootView));
        }
        return action;
    }
}
