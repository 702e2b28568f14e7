/*
 * Reports the outcome of an invite-code share with a short toast for each callback (success, error
 * or cancel), each prefixed by the platform value. The throwable passed to onError is not shown.
 */
package com.selvaren.yuezhan.controllers.team;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class InviteCodeShareResultListener implements UMShareListener {

    final TeamInviteCodeActivity activity;

    InviteCodeShareResultListener(TeamInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(activity, share_media + " 分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(activity, share_media + " 分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(activity, share_media + " 分享取消", Toast.LENGTH_SHORT).show();
    }
}
