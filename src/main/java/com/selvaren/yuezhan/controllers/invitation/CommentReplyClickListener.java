/*
 * Opens the comment input to reply to an existing team Comment, passing null for the applicant
 * comment along with the comment and its row position.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.models.team.Comment;

/**
 * 评论回复点击监听
 */
class CommentReplyClickListener implements View.OnClickListener {

    /**
     * 评论回复
     */
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final Comment comment;
    final int position;

    /**
     * 评论回复
     */
    CommentReplyClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    /**
     * The adapter context is cast to InvitationDetailActivity, so this listener works only in an
     * adapter hosted by that screen.
     */
    @Override
    public void onClick(View v) {
        ((InvitationDetailActivity) this.adapter.context).showCommentView(null, this.comment, this.position);
    }
}
