/*
 * Finishes a login once the server has replied. It closes the progress dialog and stores the
 * returned member data with the password typed on the login page. It then broadcasts USER.LOGIN
 * locally, tags crash reports with the user id and submits the push registration id. After that it
 * starts RongIM, asks the activity for a Rong token and routes on. A failure only closes the
 * dialog and shows an error.
 */
package com.selvaren.yuezhan.controllers.login;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.UmengRegistrar;

import io.rong.imkit.RongIM;

import org.json.JSONObject;

class LoginCompleteCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final LoginActivity activity;
    final MaterialDialog dialog;

    LoginCompleteCallback(LoginActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object request, Object obj) {
        dialog.dismiss();
        // A null reply closes the dialog and nothing else.
        if (obj != null) {
            JSONObject userInfo = (JSONObject) obj;
            LoginUser user = LoginUser.getInstance(activity.mContext)
                    .saveMemberInfo(activity.mContext, userInfo, activity.loginHolder.edtPw.getText().toString());
            // Only receivers registered with LocalBroadcastManager for USER.LOGIN get this
            // broadcast, and it stays inside this app process.
            LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("USER.LOGIN"));
            CrashReport.setUserId(String.valueOf(user.userId));

            String token = UmengRegistrar.getRegistrationId(activity.getApplicationContext());
            APIUserRequest.submitPush(activity.mContext, token);

            // init is called before fetchRongToken, whose reply ends in RongIM.connect inside
            // RongTokenCallback.
            RongIM.init(activity.mContext);
            activity.fetchRongToken();
            activity.routeAfterLogin();
        }
    }

    @Override
    public void onFailure(Object request, Object obj) {
        dialog.dismiss();
        SystemUtil.showFailureDialog(activity.mContext, obj);
    }
}
