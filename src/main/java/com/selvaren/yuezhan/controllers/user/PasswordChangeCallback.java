/*
 * Handles the password change response: success clears the stored member.password entry, shows a
 * toast and closes the screen, while failure shows the error dialog instead.
 */
package com.selvaren.yuezhan.controllers.user;

import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class PasswordChangeCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final PasswordChangeActivity activity;
    final String password;

    PasswordChangeCallback(PasswordChangeActivity activity, String password)
    {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(Object tag, Object data) {
        // The new password is not kept on the device, as LoginUser keeps none at login.
        LoginUser.getInstance(activity.mContext).saveMemberInfo(activity.mContext, "member.password", null);
        SystemUtil.showToast(activity.mContext, "修改密码成功");
        activity.finish();
    }

    @Override
    public void onFailure(Object tag, Object data) {
        // The activity stays open on failure, so the user can correct the fields and submit again.
        SystemUtil.showFailureDialog(activity.mContext, data);
    }
}
