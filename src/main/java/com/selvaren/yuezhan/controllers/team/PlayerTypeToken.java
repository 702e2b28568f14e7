/*
 * Gson type token for Player, used when parsing the player object in the team info reply.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.Player;

class PlayerTypeToken extends TypeToken<Player> {
    final TeamInfoCallback callback;

    PlayerTypeToken(TeamInfoCallback teamInfoCallback) {
        this.callback = teamInfoCallback;
    }
}
