/*
 * Gives Gson the generic type List<Comment>, which a plain class literal can't express, so a
 * comments JSON array parses into a typed list.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.Comment;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<Comment>> {

    final CommentsLoadCallback parent;

    CommentListTypeToken(CommentsLoadCallback parent) {
        this.parent = parent;
    }

}
