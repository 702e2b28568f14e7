/*
 * Gson type token for a List of Region, used by the region sync callback to parse the "regions"
 * array.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.Region;

import java.util.List;

class RegionListType extends TypeToken<List<Region>> {
    final RegionSyncCallback callback;

    RegionListType(RegionSyncCallback callback) {
        this.callback = callback;
    }
}
