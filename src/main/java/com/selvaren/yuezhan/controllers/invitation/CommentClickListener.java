/*
 * Passes the tapped comment to the activity's replyToComment; the adapter is used only to reach
 * the activity.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.models.team.Comment;

class CommentClickListener implements View.OnClickListener {

    final InvitationDetailApplicantCommentsActivity.ApplicantCommentAdapter adapter;
    final Comment comment;

    CommentClickListener(
            InvitationDetailApplicantCommentsActivity.ApplicantCommentAdapter adapter,
            Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.replyToComment(comment);
    }
}
