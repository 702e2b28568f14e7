/*
 * Handles the reply to creating a history game. On success with a non-null body it shows a toast,
 * returns RESULT_OK (-1) and closes CreateHistoryGameActivity. Failures show the error dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class CreateHistoryGameCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final CreateHistoryGameActivity activity;

    CreateHistoryGameCallback(CreateHistoryGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object statusCode, Object responseObj) {
        // A success with a null body does nothing, so the screen stays open.
        if (responseObj != null) {
            SystemUtil.showToast(this.activity.mContext, "创建历史比赛成功");
            this.activity.setResult(-1);
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(Object statusCode, Object responseObj) {
        SystemUtil.showFailureDialog(this.activity.mContext, responseObj);
    }
}
