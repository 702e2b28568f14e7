/*
 * TypeToken subclass that captures List<User>, so LikesLoadCallback can parse the likes array into
 * typed users.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.user.User;

import java.util.List;

class LikesTypeToken extends TypeToken<List<User>> {

    final LikesLoadCallback parent;

    LikesTypeToken(LikesLoadCallback parent) {
        this.parent = parent;
    }
}
