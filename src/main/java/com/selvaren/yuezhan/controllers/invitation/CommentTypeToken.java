/*
 * Gson TypeToken subclass that supplies the Comment type CommentSubmitCallback uses to deserialize
 * the posted comment.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.Comment;

class CommentTypeToken extends TypeToken<Comment> {
    final CommentSubmitCallback parentCallback;

    CommentTypeToken(CommentSubmitCallback parentCallback) {
        this.parentCallback = parentCallback;
    }
}
