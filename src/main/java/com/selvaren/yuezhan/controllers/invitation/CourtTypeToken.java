/*
 * Gson TypeToken subclass carrying the Court type and holding a reference to
 * CreateInvitationActivity.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.Court;

class CourtTypeToken extends TypeToken<Court> {
    final CreateInvitationActivity activity;

    CourtTypeToken(CreateInvitationActivity activity) {
        this.activity = activity;
    }
}
