/*
 * Gson TypeToken subclass that captures List<Team>, so TeamListLoadCallback can deserialize the
 * teams array into that generic type.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.home.Team;

import java.util.List;

class TeamListTypeToken extends TypeToken<List<Team>> {
    TeamListTypeToken(TeamListLoadCallback callback) {
        this.callback = callback;
    }

    final TeamListLoadCallback callback;
}
