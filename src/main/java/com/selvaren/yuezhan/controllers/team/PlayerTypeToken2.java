/*
 * Makes the Player type available to Gson at runtime through a TypeToken subclass. The
 * TeamSettingsCallback reference is kept in owner.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.Player;

class PlayerTypeToken2 extends TypeToken<Player> {
    final TeamSettingsCallback owner;

    PlayerTypeToken2(TeamSettingsCallback callback) {
        this.owner = callback;
    }
}
