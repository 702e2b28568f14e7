/*
 * Receives the chat token fetched after login, saves it on the logged-in user under
 * "rongUserToken", and then connects RongIM with it through RongConnectCallback2. A null result or
 * a failed request leaves the user unchanged and opens no connection.
 */
package com.selvaren.yuezhan.controllers.login;

import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.ICHttpManager;

import io.rong.imkit.RongIM;

import org.json.JSONObject;

class RongTokenCallback2 implements ICHttpManager.HttpServiceRequestCallBack {
        final WeiXinLoginActivity activity;


        RongTokenCallback2(WeiXinLoginActivity a) {
                activity = a;
        }

        @Override
        public void onSuccess(Object object, Object result) {
                if (result != null) {
                        JSONObject jsonObject = (JSONObject) result;
                        String rongUserToken = jsonObject.optString("token");

                        LoginUser loginUser = LoginUser.getInstance(activity.mContext);
                        // The token is saved before connecting, so it stays stored even if the
                        // connection later fails.
                        loginUser.saveMemberInfo(activity.mContext, "rongUserToken", rongUserToken);

                        RongIM.connect(rongUserToken, new RongConnectCallback2(this));
                }

        }

        @Override
        public void onFailure(Object object, Object result) {
        }
}
