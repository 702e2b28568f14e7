/*
 * Opens PlayerInfoActivity for the author of an applicant comment, passing that user's id under
 * the userId extra and starting from the adapter's context.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.models.invitation.ApplicantComment;

class ApplicantProfileClickListener implements View.OnClickListener {
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final ApplicantComment comment;

    ApplicantProfileClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter, ApplicantComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PlayerInfoActivity.class);
        // The user id is read at click time from the comment's user, so the comment must carry a
        // non-null user.
        intent.putExtra("userId", comment.getUser().getUser_id());
        adapter.context.startActivity(intent);
    }
}
