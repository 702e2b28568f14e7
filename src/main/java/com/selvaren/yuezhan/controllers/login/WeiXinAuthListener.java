/*
 * Receives the result of the WeChat authorization started by WeiXinLoginClickListener. A completed
 * authorization passes the returned map to loginWithOpenId, which swaps the progress dialog for a
 * login one. An error or a cancel closes the progress dialog and shows a toast.
 */
package com.selvaren.yuezhan.controllers.login;

import android.widget.Toast;

import com.selvaren.yuezhan.utils.SystemUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeiXinAuthListener implements UMAuthListener {
    final WeiXinLoginClickListener listener;
    WeiXinAuthListener(WeiXinLoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Toast.makeText(listener.activity.mContext, "授权完成", Toast.LENGTH_SHORT).show();
        // loginWithOpenId reads the openid and access_token entries from this map.
        listener.activity.loginWithOpenId(data);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable err) {
        SystemUtil.dismissMtrlDialog(listener.activity.progressDialog);
        Toast.makeText(listener.activity.getApplicationContext(), "授权失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        SystemUtil.dismissMtrlDialog(listener.activity.progressDialog);
        Toast.makeText(listener.activity.getApplicationContext(), "用户取消授权", Toast.LENGTH_SHORT).show();
    }
}
