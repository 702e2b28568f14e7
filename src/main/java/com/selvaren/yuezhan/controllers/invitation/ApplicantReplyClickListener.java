/*
 * Opens the comment input so the user can reply to an applicant comment, passing that comment and
 * its row position to the detail screen's showCommentView.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.models.invitation.ApplicantComment;

/**
 * 申请回复点击监听
 */
class ApplicantReplyClickListener implements View.OnClickListener {

    /**
     * 约战点击
     */
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final ApplicantComment comment;
    final int position;

    /**
     * 约战
     */
    ApplicantReplyClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter, ApplicantComment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The applicant comment goes in the first slot and null in the second;
        // CommentReplyClickListener uses the opposite arrangement.
        this.adapter.activity.showCommentView(this.comment, null, this.position);
    }
}
