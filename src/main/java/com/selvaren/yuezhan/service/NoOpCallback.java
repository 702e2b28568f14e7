package com.selvaren.yuezhan.service;

import android.content.Context;

/**
 * For calls whose answer nobody waits for (unbinding the push token at logout).
 */
class NoOpCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final Context context;

    NoOpCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object status, Object body) {
    }

    @Override
    public void onFailure(Object status, Object error) {
    }
}
