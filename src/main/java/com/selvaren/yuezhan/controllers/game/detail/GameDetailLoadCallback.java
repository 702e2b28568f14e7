/*
 * Handles the game-detail request for GameDetailActivity. Success passes the body's game object to
 * setGameInfo and then calls setDialogState on the loading dialog. Failure shows an error dialog,
 * makes the same setDialogState call and finishes the activity.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class GameDetailLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final GameDetailActivity activity;

    GameDetailLoadCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object status, Object body) {
        if (body != null) {
            activity.setGameInfo(((JSONObject) body).optJSONObject("game"));
            SystemUtil.setDialogState(activity.mContext, activity.loadingDialog, true);
        }
    }

    @Override
    public void onFailure(Object status, Object error) {
        SystemUtil.showFailureDialog(activity.mContext, error);
        SystemUtil.setDialogState(activity.mContext, activity.loadingDialog, true);
        activity.finish();
    }

}
