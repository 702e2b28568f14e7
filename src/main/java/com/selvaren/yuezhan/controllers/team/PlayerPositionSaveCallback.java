/*
 * When player details are saved, shows a toast, sets RESULT_OK so the calling screen can react,
 * and closes the editor; failure shows an error dialog and keeps the screen open.
 */
package com.selvaren.yuezhan.controllers.team;

import android.app.Activity;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class PlayerPositionSaveCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final PlayerPositionActivity activity;

    PlayerPositionSaveCallback(PlayerPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object tag, Object json) {
        SystemUtil.showToast(activity.mContext, "编辑球员信息成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(Object tag, Object json) {
        SystemUtil.showFailureDialog(activity.mContext, json);
    }
}
