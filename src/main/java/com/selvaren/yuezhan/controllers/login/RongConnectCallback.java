/*
 * Receives the outcome of RongIM.connect and only logs it. Success is logged at debug level
 * through logConnected, and a connection error or a rejected token is logged at error level.
 */
package com.selvaren.yuezhan.controllers.login;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback {
    final RongTokenCallback tokenCallback;
    RongConnectCallback(RongTokenCallback call) {
        this.tokenCallback = call;
    }

    @Override
    public void onSuccess(String s) {
        logConnected(s);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // The failure is only logged, so nothing is shown to the user.
        Log.e("onError", "链接融云服务器失败");
    }

    @Override
    public void onTokenIncorrect() {
        Log.e("onTokenIncorrect", "Connect Token 失效的状态处理，需要重新获取 Token");
    }

    public void logConnected(String s) {
        Log.d("onSuccess", "链接融云服务器成功");
    }
}
