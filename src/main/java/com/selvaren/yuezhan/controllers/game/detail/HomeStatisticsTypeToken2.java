/*
 * Captures the full generic type List<GameDetailStatistics> so Gson can build the list from the
 * player score response's "home" array.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;

import java.util.List;

class HomeStatisticsTypeToken2 extends TypeToken<List<GameDetailStatistics>> {
    final PlayerScoreResponseCallback owner;

    HomeStatisticsTypeToken2(PlayerScoreResponseCallback owner) {
        this.owner = owner;
    }
}
