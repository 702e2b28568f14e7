/*
 * Subclassing TypeToken keeps List<Game> as a resolvable generic type, so getType() gives Gson the
 * element type when parsing game arrays.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.game.Game;

import java.util.List;

class GameListTypeToken extends TypeToken<List<Game>> {

    final GameListCallback callback;

    GameListTypeToken(GameListCallback callback) {
        this.callback = callback;
    }
}
