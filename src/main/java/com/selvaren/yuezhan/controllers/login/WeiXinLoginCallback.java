/*
 * Handles the server's reply to a WeChat login request and moves the app into the logged-in state.
 * On success it dismisses the progress dialog and stores the member data together with the access
 * token taken from the request parameters. It then announces the login, registers with crash
 * reporting and push, starts the chat client and hands navigation back to the activity. On failure
 * it only dismisses the dialog and shows the error.
 */
package com.selvaren.yuezhan.controllers.login;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.APIUserRequest;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.UmengRegistrar;

import io.rong.imkit.RongIM;

import java.util.Map;

import org.json.JSONObject;

class WeiXinLoginCallback implements ICHttpManager.HttpServiceRequestCallBack {
  final WeiXinLoginActivity activity;
  final Map loginParams;


  WeiXinLoginCallback(WeiXinLoginActivity a, Map loginParams) {
    activity = a;
    this.loginParams = loginParams;
  }

  @Override
  public void onSuccess(Object object, Object result) {

    activity.progressDialog.dismiss();
    // A null result still dismisses the dialog above, but no user is saved, nothing is broadcast
    // and the screen does not move on.
    if (result != null) {
      JSONObject paramMap = (JSONObject) result;
      // The access token comes from the request parameters, not the response, so the map passed in
      // must contain "access_token".
      LoginUser loginUser = LoginUser.getInstance(activity.mContext).saveMemberInfo(activity.mContext, paramMap, (String)loginParams.get("access_token") );

      // A local broadcast, so only receivers registered in this process for "USER.LOGIN" learn of
      // the login.
      LocalBroadcastManager.getInstance(activity.mContext).sendBroadcast(new Intent("USER.LOGIN"));
      CrashReport.setUserId(String.valueOf(loginUser.userId));
      String deviceToken = UmengRegistrar.getRegistrationId(activity.getApplicationContext());
      APIUserRequest.submitPush(activity.mContext, deviceToken);

      // RongIM is initialised before the token fetch, because the token callback
      // (RongTokenCallback2) calls RongIM.connect.
      RongIM.init(activity.mContext);
      activity.fetchRongUserToken();
      activity.navigateAfterLogin();
    }

  }

  @Override
  public void onFailure(Object object, Object result) {
    activity.progressDialog.dismiss();
    SystemUtil.showFailureDialog(activity.mContext, result);
  }

}
