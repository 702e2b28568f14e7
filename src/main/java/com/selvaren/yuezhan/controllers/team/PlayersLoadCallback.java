/*
 * Loads a team roster into PlayersActivity. Success parses the "players" array into the activity's
 * list. It grants management rights when the logged-in user appears in it as an owner, then
 * installs a fresh PlayerAdapter. The progress dialog closes on both outcomes, and failure shows
 * an error dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.Player;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayersLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final PlayersActivity activity;

    final MaterialDialog dialog;

    PlayersLoadCallback(PlayersActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object tag, Object json) {
        dialog.dismiss();
        if (json == null) {
            return;
        }

        // optJSONArray returns null when "players" is missing, and the list is then left as it is.
        JSONArray jsonArray = ((JSONObject) json).optJSONArray("players");
        if (jsonArray == null) {
            return;
        }
        // The list is replaced outright, not merged with earlier entries.
        activity.players = YZGson.getInstance().fromJson(jsonArray.toString(), new PlayerListTypeToken(this).getType());

        for (Player player : activity.players) {
            // This loop only ever sets canManage to true, stopping at the first owner entry whose
            // user id matches the logged-in user.
            if (player.is_owner() && player.getUser_id() == LoginUser.getInstance(activity.mContext).userId) {
                activity.canManage = true;
                break;
            }
        }

        activity.mListView.setAdapter(activity.new PlayerAdapter());
    }

    @Override
    public void onFailure(Object tag, Object json) {
        dialog.dismiss();
        SystemUtil.showFailureDialog(activity.mContext, json);
    }
}
