/*
 * Finishes a password reset. On success it shows a toast, hands RESULT_OK to the screen that
 * started PasswordChangeActivity and finishes it. On failure it shows an error dialog and leaves
 * the screen open for another try.
 */
package com.selvaren.yuezhan.controllers.login;

import android.app.Activity;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class PasswordChangeCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final PasswordChangeActivity activity;
    PasswordChangeCallback(PasswordChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object request, Object obj) {
        SystemUtil.showToast(activity.mContext, "重置密码成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(Object request, Object obj) {
        SystemUtil.showFailureDialog(activity.mContext, obj);
    }
}
