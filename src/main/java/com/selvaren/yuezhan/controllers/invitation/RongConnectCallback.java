/*
 * Handles the result of connecting to the RongIM server with a fetched token. On success it
 * broadcasts a local "RONG.CONNECTED" intent and then asks the main fragment to open the last push
 * intent. An incorrect token or any other error is only logged.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback {
    final RongTokenCallback callback;

    RongConnectCallback(RongTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTokenIncorrect() {
        Log.e("onTokenIncorrect", "Connect Token 失效的状态处理，需要重新获取 Token");
    }

    @Override
    public void onSuccess(String s) {
        // onSuccess only delegates, so all the connected-state work lives in onConnected.
        onConnected(s);
    }

    public void onConnected(String userid) {
        Log.e("onSuccess", "链接融云服务器成功");
        LocalBroadcastManager.getInstance(callback.fragment.mContext).sendBroadcast(new Intent("RONG.CONNECTED"));
        callback.fragment.openLastPushIntent();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e("onError", "链接融云服务器失败");
    }
}
