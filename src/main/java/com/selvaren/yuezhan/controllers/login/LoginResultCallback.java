/*
 * Handles the server reply for the register page. It closes the progress dialog, stores the
 * returned member data with the password typed on the register page and opens MainTabActivity as a
 * fresh task. A failure shows an error dialog instead.
 */
package com.selvaren.yuezhan.controllers.login;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.controllers.MainTabActivity;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class LoginResultCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final LoginActivity activity;
    final MaterialDialog dialog;

    LoginResultCallback(LoginActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object request, Object obj) {
        dialog.dismiss();
        // A null reply only closes the dialog.
        if (obj != null) {
            JSONObject userInfo = (JSONObject) obj;
            LoginUser.getInstance(activity.mContext).saveMemberInfo(activity.mContext, userInfo, activity.registerHolder.edtPw.getText().toString());
            Intent intent = new Intent(activity.mContext, MainTabActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task, so Back from the main
            // tabs does not return to the login screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFailure(Object request, Object obj) {
        dialog.dismiss();
        SystemUtil.showFailureDialog(activity.mContext, obj);
    }
}
