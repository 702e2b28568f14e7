/*
 * Gson type token for Team, used to parse the team object in the team info reply.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.home.Team;

class TeamTypeToken extends TypeToken<Team> {
    final TeamInfoCallback callback;

    TeamTypeToken(TeamInfoCallback teamInfoCallback) {
        this.callback = teamInfoCallback;
    }
}
