/*
 * Captures the full generic type List<GameDetailStatistics> so Gson can build the list from the
 * presentation response's "away" array.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;

import java.util.List;

class AwayPresentationTypeToken extends TypeToken<List<GameDetailStatistics>> {
    final PresentationResponseCallback owner;

    AwayPresentationTypeToken(PresentationResponseCallback owner) {
        this.owner = owner;
    }
}
