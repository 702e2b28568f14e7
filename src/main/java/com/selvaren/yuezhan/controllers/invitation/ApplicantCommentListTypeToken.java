/*
 * Captures the generic type List<ApplicantComment> for Gson, which a plain List.class would lose
 * to erasure; the comments callback that creates it is kept as owner.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.invitation.ApplicantComment;

import java.util.List;

/**
 * 评论列表
 */
class ApplicantCommentListTypeToken extends TypeToken<List<ApplicantComment>> {

    /**
     * 约战约战回调
     */
    final ApplicantCommentsCallback owner;

    /**
     * 评论列表
     */
    ApplicantCommentListTypeToken(ApplicantCommentsCallback owner) {
        this.owner = owner;
    }
}
