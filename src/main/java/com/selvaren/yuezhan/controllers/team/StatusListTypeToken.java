/*
 * Gson type token for List<StatusItem>, needed because erasure hides the element type; statuses
 * parse into StatusItem objects.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.StatusItem;

import java.util.List;

class StatusListTypeToken extends TypeToken<List<StatusItem>> {
    final StatusesCallback callback;

    StatusListTypeToken(StatusesCallback statusesCallback) {
        this.callback = statusesCallback;
    }
}
