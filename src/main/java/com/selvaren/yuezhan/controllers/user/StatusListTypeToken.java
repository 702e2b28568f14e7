/*
 * Subclassing TypeToken keeps the List<StatusItem> type argument at runtime, so Gson can
 * deserialize into it.
 */
package com.selvaren.yuezhan.controllers.user;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.StatusItem;

import java.util.List;

class StatusListTypeToken extends TypeToken<List<StatusItem>> {

    final StatusListCallback callback;

    StatusListTypeToken(StatusListCallback cb) {
        callback = cb;
    }
}
