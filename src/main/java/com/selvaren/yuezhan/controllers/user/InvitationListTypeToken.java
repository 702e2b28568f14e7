/*
 * Captures List<UserInvInvite> as a Gson TypeToken so the invitation callback can parse the
 * invitations array into that list type.
 */
package com.selvaren.yuezhan.controllers.user;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.user.UserInvInvite;

import java.util.List;

class InvitationListTypeToken extends TypeToken<List<UserInvInvite>> {
    final InvitationListCallback callback;

    InvitationListTypeToken(InvitationListCallback callback)
    {
        this.callback = callback;
    }
}
