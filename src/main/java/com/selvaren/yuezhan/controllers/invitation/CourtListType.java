/*
 * Gson type token for a List of Court, so a generic court list can be parsed with its element type
 * kept.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.Court;

import java.util.List;

class CourtListType extends TypeToken<List<Court>> {
    final InvitationSubscribeActivity activity;

    CourtListType(InvitationSubscribeActivity activity) {
        this.activity = activity;
    }
}
