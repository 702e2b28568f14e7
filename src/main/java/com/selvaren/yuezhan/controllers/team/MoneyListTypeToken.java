/*
 * Gson type token describing List<TeamMoney>, so the finances array parses into TeamMoney
 * elements.
 */
package com.selvaren.yuezhan.controllers.team;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.team.TeamMoney;

import java.util.List;

class MoneyListTypeToken extends TypeToken<List<TeamMoney>> {
    final FinancesCallback callback;

    MoneyListTypeToken(FinancesCallback financesCallback) {
        this.callback = financesCallback;
    }
}
