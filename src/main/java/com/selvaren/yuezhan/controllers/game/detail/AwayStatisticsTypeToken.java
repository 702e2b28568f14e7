/*
 * Captures List<GameDetailStatistics> for Gson when GoalAssistListCallback parses the away array.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.google.gson.reflect.TypeToken;
import com.selvaren.yuezhan.models.game.GameDetailStatistics;

import java.util.List;

class AwayStatisticsTypeToken extends TypeToken<List<GameDetailStatistics>> {
}
