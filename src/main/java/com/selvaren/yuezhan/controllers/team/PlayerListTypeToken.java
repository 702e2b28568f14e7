/*
 * Subclassing TypeToken keeps List<Player> as a generic type, giving Gson the element type when
 * the players array is parsed.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.Player;

import java.util.List;

class PlayerListTypeToken extends TypeToken<List<Player>> {

    final PlayersLoadCallback callback;

    PlayerListTypeToken(PlayersLoadCallback callback) {
        this.callback = callback;
    }
}
