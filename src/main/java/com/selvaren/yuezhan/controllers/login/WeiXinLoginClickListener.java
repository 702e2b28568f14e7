/*
 * Starts WeChat login. It shows a progress dialog and stores that dialog and the UMShareAPI
 * instance on the activity. It then begins OAuth authorization with a WeiXinAuthListener that
 * reports back through this listener's activity.
 */
package com.selvaren.yuezhan.controllers.login;

import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.SystemUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

class WeiXinLoginClickListener implements View.OnClickListener {
    final WeiXinLoginActivity activity;
    WeiXinLoginClickListener(WeiXinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog = SystemUtil.showMtrlProgress(activity.mContext, null, activity.getString(R.string.hud_wechat_login));
        // The activity keeps shareApi because its onActivityResult forwards results to it.
        activity.shareApi = UMShareAPI.get(activity.mContext);
        activity.shareApi.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new WeiXinAuthListener(this));
    }
}
