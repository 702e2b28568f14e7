package com.selvaren.yuezhan.controllers.game.detail;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;

import java.util.List;

/**
 * Named subclass that carries the generic list type to Gson for the home array.
 */
class HomeStatisticsTypeToken extends TypeToken<List<GameDetailStatistics>> {
}
