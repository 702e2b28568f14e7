/*
 * Gson type token for Team, used by the settings callback to parse the team object from its reply.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.home.Team;

class SettingsTeamTypeToken extends TypeToken<Team> {
    final TeamSettingsCallback callback;

    SettingsTeamTypeToken(TeamSettingsCallback teamSettingsCallback) {
        this.callback = teamSettingsCallback;
    }
}
