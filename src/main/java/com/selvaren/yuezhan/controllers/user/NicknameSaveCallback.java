/*
 * Completes a nickname save for EditUserInfoActivity. On success it stores the nickname, stores
 * the avatar if one came back, and closes with RESULT_OK; on failure it shows the error and keeps
 * the screen open. The progress dialog is dismissed either way.
 */
package com.selvaren.yuezhan.controllers.user;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class NicknameSaveCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final EditUserInfoActivity activity;
    final MaterialDialog dialog;
    final String nickname;

    NicknameSaveCallback(EditUserInfoActivity activity, MaterialDialog dialog, String nickname)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(Object tag, Object data) {
        dialog.dismiss();
        LoginUser.getInstance(activity.mContext).saveMemberInfo(activity.mContext, "member.nickname", nickname);
        JSONObject jsonObject = (JSONObject) data;
        // isNull is true for an absent key and for JSON null, so the saved head stays unchanged
        // unless a real avatar is returned.
        if (jsonObject != null && !jsonObject.isNull("avatar"))
            LoginUser.getInstance(activity.mContext).saveMemberInfo(activity.mContext, "member.head", jsonObject.optString("avatar"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(Object tag, Object data) {
        dialog.dismiss();
        SystemUtil.showFailureDialog(activity.mContext, data);
    }
}
