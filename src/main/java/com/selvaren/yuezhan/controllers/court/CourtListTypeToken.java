package com.selvaren.yuezhan.controllers.court;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.Court;

import java.util.List;

/**
 * Carries List<Court> for Gson in the court screens.
 */
class CourtListTypeToken extends TypeToken<List<Court>> {
    final Object owner;

    CourtListTypeToken(Object owner) {
        this.owner = owner;
    }
}
