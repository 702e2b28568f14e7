/*
 * Takes the reply to the Rong token request. It stores the token in the member info under the key
 * rongUserToken and then connects RongIM with it. A failed request is ignored.
 */
package com.selvaren.yuezhan.controllers.login;

import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.ICHttpManager;

import io.rong.imkit.RongIM;

import org.json.JSONObject;

class RongTokenCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final LoginActivity activity;

    RongTokenCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object request, Object obj) {
        if (obj != null) {
            JSONObject tokenInfo = (JSONObject) obj;
            String rongToken = tokenInfo.optString("token");
            // The token is saved before the connect call, so it stays stored whether or not
            // connecting succeeds.
            LoginUser.getInstance(activity.mContext).saveMemberInfo(activity.mContext, "rongUserToken", rongToken);
            RongIM.connect(rongToken, new RongConnectCallback(this));
        }
    }

    @Override
    public void onFailure(Object request, Object obj) {
        // do nothing
    }
}
