/*
 * Captures the full generic type List<GameDetailStatistics> so Gson can build the list from the
 * presentation response's "home" array.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;

import java.util.List;

class HomePresentationTypeToken extends TypeToken<List<GameDetailStatistics>> {
    final PresentationResponseCallback owner;

    HomePresentationTypeToken(PresentationResponseCallback owner) {
        this.owner = owner;
    }
}
