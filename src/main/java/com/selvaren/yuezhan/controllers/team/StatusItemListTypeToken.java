/*
 * Gives Gson the runtime type List<StatusItem>, which plain generics erase. TeamStatusLoadCallback
 * uses it to parse the "statuses" array into typed items.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.StatusItem;

import java.util.List;

class StatusItemListTypeToken extends TypeToken<List<StatusItem>> {
    final TeamStatusLoadCallback owner;

    StatusItemListTypeToken(TeamStatusLoadCallback callback) {
        this.owner = callback;
    }
}
