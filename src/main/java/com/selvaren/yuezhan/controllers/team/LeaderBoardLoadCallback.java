/*
 * Handles the leaderboard reply for LeaderBoardActivity. Both outcomes stop the pull-to-refresh
 * spinner and dismiss the progress dialog if one was given. Success replaces the player list from
 * the body's "players" array, and failure shows the error dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class LeaderBoardLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final LeaderBoardActivity activity;
    final MaterialDialog progressDialog;

    LeaderBoardLoadCallback(LeaderBoardActivity activity, MaterialDialog materialDialog) {
        this.activity = activity;
        this.progressDialog = materialDialog;
    }

    @Override
    public void onSuccess(Object statusCode, Object responseObj) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        // The dialog may be null, so it is dismissed only when present.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (responseObj != null) {
            JSONArray usersArray = ((JSONObject) responseObj).optJSONArray("players");
            // Gson parses the array through UserListTypeToken so the element type is kept. The
            // result replaces the activity's players rather than appending to them, and then the
            // adapter redraws.
            this.activity.players = (List) YZGson.getInstance().fromJson(usersArray.toString(), new UserListTypeToken(this).getType());
            this.activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object statusCode, Object responseObj) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        SystemUtil.showFailureDialog(this.activity.mContext, responseObj);
    }
}
