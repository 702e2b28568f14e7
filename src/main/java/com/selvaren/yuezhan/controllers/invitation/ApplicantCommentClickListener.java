/*
 * Opens the applicant comments screen when an applicant comment is tapped. The tapped comment is
 * serialized to JSON with the shared YZGson instance and passed as the "applicant" extra. The
 * adapter's context is used both to build the intent and to start the screen.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.invitation.ApplicantComment;

import java.lang.reflect.Type;

/**
 * 约战点击评论
 */
class ApplicantCommentClickListener implements View.OnClickListener {

    /**
     * 评论点击
     */
    final InvitationDetailActivity.InvitationDetailAdapter adapter;
    final ApplicantComment comment;

    /**
     * 评论点击
     */
    ApplicantCommentClickListener(InvitationDetailActivity.InvitationDetailAdapter adapter, ApplicantComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, InvitationDetailApplicantCommentsActivity.class);
        // Gson gets the full ApplicantComment type from a TypeToken subclass rather than from the
        // runtime class.
        Type applicantType = (new ApplicantCommentTypeToken2(this)).getType();
        intent.putExtra("applicant", YZGson.getInstance().toJson(this.comment, applicantType));
        this.adapter.context.startActivity(intent);
    }
}
