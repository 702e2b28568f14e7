package com.selvaren.yuezhan.service;

import android.content.Context;

import com.selvaren.yuezhan.utils.Pref;

/**
 * Keeps the push token that the server bound to the signed-in user.
 */
class SetPushTokenCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final String token;
    final Context context;

    SetPushTokenCallback(String token, Context context) {
        this.token = token;
        this.context = context;
    }

    @Override
    public void onSuccess(Object status, Object body) {
        Pref.saveString("push.deviceToken", token, context);
    }

    @Override
    public void onFailure(Object status, Object error) {
    }
}
