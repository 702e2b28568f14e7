/*
 * Completes the create-invitation request. Success shows a confirmation toast, returns RESULT_OK
 * to the caller and closes the screen. Failure shows SystemUtil's failure dialog and leaves the
 * screen open for another attempt.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.app.Activity;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

/**
 * 创建约战邀请回调
 */
class CreateInvitationCallback implements ICHttpManager.HttpServiceRequestCallBack {

    /**
     * 创建约战界面
     */
    final CreateInvitationActivity activity;

    CreateInvitationCallback(CreateInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object requestCode, Object result) {
        SystemUtil.showToast(this.activity.mContext, "创建约战邀请成功");
        // Set before finish so the result reaches the caller when the screen closes.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onFailure(Object requestCode, Object result) {
        SystemUtil.showFailureDialog(this.activity.mContext, result);
    }
}
