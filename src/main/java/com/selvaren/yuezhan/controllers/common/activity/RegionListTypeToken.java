/*
 * Captures the generic type List<Region> so Gson can parse the downloaded region array inside
 * RegionsCallback.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.Region;

import java.util.List;

class RegionListTypeToken extends TypeToken<List<Region>> {
    final RegionsCallback callback;


    RegionListTypeToken(RegionsCallback regionsCallback) {
        callback = regionsCallback;
    }
}
