/*
 * Gives Gson the runtime type List<User> so LeaderBoardLoadCallback can parse the "players" array
 * into typed users.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.user.User;

import java.util.List;

class UserListTypeToken extends TypeToken<List<User>> {
    final LeaderBoardLoadCallback owner;

    UserListTypeToken(LeaderBoardLoadCallback callback) {
        this.owner = callback;
    }
}
