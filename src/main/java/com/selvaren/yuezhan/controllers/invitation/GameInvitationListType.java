/*
 * Gson type token for a List of GameInvitation, used by the invitation list callback to parse the
 * invitations JSON array with its element type kept.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.invitation.GameInvitation;

import java.util.List;

class GameInvitationListType extends TypeToken<List<GameInvitation>> {
    final InvitationListCallback callback;

    GameInvitationListType(InvitationListCallback callback) {
        this.callback = callback;
    }
}
