/*
 * Supplies the Comment type to Gson when the comment returned after a send is parsed, keeping the
 * send callback as owner.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.Comment;

/**
 * 评论类型
 */
class CommentTypeToken2 extends TypeToken<Comment> {

    /**
     * 评论回调
     */
    final CommentSendCallback owner;

    /**
     * 评论类型
     */
    CommentTypeToken2(CommentSendCallback owner) {
        this.owner = owner;
    }
}
