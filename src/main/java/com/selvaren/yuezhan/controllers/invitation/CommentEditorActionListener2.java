/*
 * Sends the text typed in the comment editor when Enter is pressed. It shows a sending message,
 * posts the comment through APIInviteRequest under the screen's selected applicant comment, and
 * hands the response to CommentSendCallback together with the content view for later messages.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.APIInviteRequest;

/**
 * 回复
 */
class CommentEditorActionListener2 implements TextView.OnEditorActionListener {

    /**
     * 回复
     */
    final InvitationDetailActivity activity;

    /**
     * 回复
     */
    CommentEditorActionListener2(InvitationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only a key-down Enter counts; an editor action with a null event, such as an IME Done
        // button, is left unhandled and returns false.
        boolean isBackEnter = event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        boolean handled = false;
        if (isBackEnter) {
            // Empty text sends nothing and is reported as unhandled.
            if (v.getText() != null && v.getText().length() > 0) {
                View view = this.activity.findViewById(android.R.id.content);
                if (view != null) {
                    Snackbar.make(view, R.string.message_sending, Snackbar.LENGTH_LONG).show();
                }

                // Stays 0 when no replyComment is set, so the comment is sent without a replied
                // comment id.
                int replied_id = 0;
                if (this.activity.replyComment != null) {
                    replied_id = this.activity.replyComment.getComment_id();
                }
                // selectedComment must already be set; its invitation_apply_id identifies the
                // applicant the comment belongs to.
                APIInviteRequest.comment(this.activity.mContext, this.activity.selectedComment.getInvitation_apply_id(),
                        v.getText().toString(), replied_id,
                        new CommentSendCallback(this, view));
                handled = true;
            }
        }
        return handled;
    }
}
