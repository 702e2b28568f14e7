/*
 * Supplies the ApplicantComment type to Gson when a tapped comment is serialized, keeping the
 * click listener that creates it as owner.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.invitation.ApplicantComment;

/**
 * 约战评论点击
 */
class ApplicantCommentTypeToken2 extends TypeToken<ApplicantComment> {

    /**
     * 评论点击
     */
    final ApplicantCommentClickListener owner;

    /**
     * 约战评论点击
     */
    ApplicantCommentTypeToken2(ApplicantCommentClickListener owner) {
        this.owner = owner;
    }
}
