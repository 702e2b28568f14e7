/*
 * Handles the reply to a join-team application from JoinTeamActivity. Success hides the keyboard,
 * shows a toast and closes the screen. Failure keeps the screen open and shows an error dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class JoinTeamCallback2 implements ICHttpManager.HttpServiceRequestCallBack {
    final JoinTeamActivity activity;

    JoinTeamCallback2(JoinTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object statusCode, Object responseObj) {
        SystemUtil.hideKeyboard(this.activity.mContext);
        SystemUtil.showToast(this.activity.mContext, "申请成功");
        this.activity.finish();
    }

    @Override
    public void onFailure(Object statusCode, Object responseObj) {
        SystemUtil.showFailureDialog(this.activity.mContext, responseObj);
    }
}
