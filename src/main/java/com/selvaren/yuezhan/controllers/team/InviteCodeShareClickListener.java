/*
 * Shares the team invite code through the social share library. The code shown on screen, the
 * logged-in user's nickname and the activity's team name make up the share title and text. The
 * result goes to the activity's shared result listener.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.user.LoginUser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

class InviteCodeShareClickListener implements View.OnClickListener {

    final TeamInviteCodeActivity activity;

    InviteCodeShareClickListener(TeamInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read from the text view, so a tap before the code has loaded shares whatever text the
        // view holds at that moment.
        String code = activity.tvCode.getText().toString();
        LoginUser user = LoginUser.getInstance(activity.mContext);
        String nickname = user.nickname;
        // Only the QQ button is matched by id; any other view routed here shares to
        // SHARE_MEDIA.WEIXIN with the same title, text and link.
        if (v.getId() == R.id.ivShareQQ) {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(activity.shareResultListener)
                    .withTitle("入队邀请码:" + code)
                    .withText(nickname + "邀请你到“约战”App上加入" + activity.teamName + "。App下载链接：http://download.example/app")
                    .withTargetUrl("http://download.example/app")
                    .share();
        } else {
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(activity.shareResultListener)
                    .withTitle("入队邀请码:" + code)
                    .withText(nickname + "邀请你到“约战”App上加入" + activity.teamName + "。App下载链接：http://download.example/app")
                    .withTargetUrl("http://download.example/app")
                    .share();
        }
    }
}
