/*
 * Subclass of Gson's TypeToken that captures List<Comment>, so CommentsLoadCallback can parse a
 * JSON array into typed comments.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.Comment;

import java.util.List;

class CommentsTypeToken extends TypeToken<List<Comment>> {

    final CommentsLoadCallback parent;

    CommentsTypeToken(CommentsLoadCallback parent) {
        this.parent = parent;
    }
}
