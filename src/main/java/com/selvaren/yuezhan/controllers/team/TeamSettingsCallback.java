/*
 * Stores the team from the settings reply on the activity. When the reply also holds a player
 * object, it stores that player too and attaches it to the team. Nothing on screen is updated
 * here, and a null reply or a failure leaves the activity's team and player unchanged.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.models.team.Player;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

class TeamSettingsCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final TeamSettingsActivity activity;

    TeamSettingsCallback(TeamSettingsActivity teamSettingsActivity) {
        this.activity = teamSettingsActivity;
    }

    public void onSuccess(Object tag, Object response) {
        if (response != null) {
            JSONObject result = (JSONObject) response;
            // The reply must hold a team object, since the player below is attached to the team
            // parsed here.
            activity.team = (Team) YZGson.getInstance().fromJson(result.optJSONObject("team").toString(), new SettingsTeamTypeToken(this).getType());
            // optJSONObject is null for a missing or null "player", so only an object is read.
            if (result.has("player") && result.optJSONObject("player") != null) {
                activity.player = (Player) YZGson.getInstance().fromJson(result.optJSONObject("player").toString(), new PlayerTypeToken2(this).getType());
                activity.team.setPlayer(activity.player);
            }
        }
    }

    public void onFailure(Object tag, Object errorMsg) {

    }
}
