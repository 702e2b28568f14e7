/*
 * Connection callback for RongIM; every outcome (connected, bad token, error) is only written to
 * the log, and nothing is retried or shown to the user.
 */
package com.selvaren.yuezhan.controllers.login;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class RongConnectCallback2 extends RongIMClient.ConnectCallback {
  final RongTokenCallback2 tokenCallback;


  RongConnectCallback2(RongTokenCallback2 c) {
    tokenCallback = c;
  }

  @Override
  public void onSuccess(String userId) {
    // Success is passed on to onConnected, which only logs.
    onConnected(userId);
  }

  @Override
  public void onTokenIncorrect() {
    Log.e("onTokenIncorrect", "Connect Token 失效的状态处理，需要重新获取 Token");
  }

  public void onConnected(String userId) {
    Log.d("onSuccess", "链接融云服务器成功");
  }

  @Override
  public void onError(RongIMClient.ErrorCode e) {
    Log.e("onError", "链接融云服务器失败");
  }
}
