/*
 * Gson TypeToken subclass that carries the ApplicantComment type for deserialization and keeps a
 * reference to the comments activity.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.invitation.ApplicantComment;

class ApplicantCommentTypeToken extends TypeToken<ApplicantComment> {
    final InvitationDetailApplicantCommentsActivity activity;

    ApplicantCommentTypeToken(InvitationDetailApplicantCommentsActivity activity) {
        this.activity = activity;
    }
}
