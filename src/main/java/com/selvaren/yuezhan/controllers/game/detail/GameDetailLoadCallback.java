package com.selvaren.yuezhan.controllers.game.detail;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

/**
 * Applies the loaded game data and closes the loading dialog; a failure ends the screen.
 */
class GameDetailLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final GameDetailActivity activity;

    GameDetailLoadCallback(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o, Object O) {
        // A success with no body leaves the loading dialog as it is.
        if (O != null) {
            activity.setGameInfo(((JSONObject) O).optJSONObject("game"));
            SystemUtil.setDialogState(activity.mContext, activity.loadingDialog, true);
        }
    }

    @Override
    public void onFailure(Object o, Object O) {
        SystemUtil.showFailureDialog(activity.mContext, O);
        SystemUtil.setDialogState(activity.mContext, activity.loadingDialog, true);
        // The activity finishes after a failed load, so the screen is never shown without game
        // data.
        activity.finish();
    }

}
