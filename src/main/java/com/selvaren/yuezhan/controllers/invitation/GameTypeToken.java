/*
 * Supplies the Game type to Gson when the detail callback parses the optional "game" object.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.game.Game;

/**
 * 赛事
 */
class GameTypeToken extends TypeToken<Game> {

    /**
     * 约战详情回调
     */
    final InvitationDetailCallback owner;

    /**
     * 赛事
     */
    GameTypeToken(InvitationDetailCallback owner) {
        this.owner = owner;
    }
}
