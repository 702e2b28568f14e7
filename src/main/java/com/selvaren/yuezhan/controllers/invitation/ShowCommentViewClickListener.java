/*
 * Click handler that calls the comments activity's showCommentView with null, passing no comment.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

class ShowCommentViewClickListener implements View.OnClickListener {
    final InvitationDetailApplicantCommentsActivity.ApplicantCommentAdapter adapter;

    ShowCommentViewClickListener(InvitationDetailApplicantCommentsActivity.ApplicantCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showCommentView(null);
    }
}
