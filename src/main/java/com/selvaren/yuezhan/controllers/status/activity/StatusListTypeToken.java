/*
 * TypeToken subclass that captures List<StatusItem>, so StatusListLoadCallback can parse the
 * statuses JSON array into typed items.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.StatusItem;

import java.util.List;

class StatusListTypeToken extends TypeToken<List<StatusItem>> {

    final StatusListLoadCallback callback;

    StatusListTypeToken(StatusListLoadCallback callback) {
        this.callback = callback;
    }
}
