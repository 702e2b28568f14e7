/*
 * Supplies the GameInvitation type to Gson when the detail callback parses the "invitation"
 * object, holding that callback as owner.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.invitation.GameInvitation;

/**
 * 约战邀请
 */
class GameInvitationTypeToken extends TypeToken<GameInvitation> {

    /**
     * 约战邀请
     */
    final InvitationDetailCallback owner;

    /**
     * 约战邀请
     */
    GameInvitationTypeToken(InvitationDetailCallback owner) {
        this.owner = owner;
    }
}
