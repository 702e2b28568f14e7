/*
 * Receives the RongIM token from the server and saves it in the login user's member info under
 * "rongUserToken". It then connects to RongIM with that token, using a RongConnectCallback tied to
 * this fragment.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.selvaren.yuezhan.models.user.LoginUser;
import com.selvaren.yuezhan.service.ICHttpManager;

import io.rong.imkit.RongIM;

import org.json.JSONObject;

class RongTokenCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final InvitationMainFragment fragment;

    RongTokenCallback(InvitationMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object status, Object body) {
        // A null body returns before anything is saved or any connection is started.
        if (body == null) {
            return;
        }
        String token = ((JSONObject) body).optString("token");

        LoginUser.getInstance(fragment.mContext).saveMemberInfo(fragment.mContext, "rongUserToken", token);

        //连接融云
        RongIM.connect(token, new RongConnectCallback(RongTokenCallback.this));
    }

    @Override
    public void onFailure(Object status, Object error) {

    }
}
