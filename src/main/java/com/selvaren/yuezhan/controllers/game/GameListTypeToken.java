/*
 * Subclassing TypeToken keeps the List<Game> type argument at run time, so getType() hands Gson
 * the full list type for parsing.
 */
package com.selvaren.yuezhan.controllers.game;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.game.Game;

import java.util.List;

class GameListTypeToken extends TypeToken<List<Game>> {
    final GameListRequestCallback callback;

    GameListTypeToken(GameListRequestCallback gameListRequestCallback) {
        this.callback = gameListRequestCallback;
    }
}
