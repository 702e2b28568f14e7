/*
 * Opens LoginActivity on top of the WeChat login screen without finishing it, so pressing Back
 * returns here.
 */
package com.selvaren.yuezhan.controllers.login;

import android.content.Intent;
import android.view.View;

class WeiXinToLoginClickListener implements View.OnClickListener {
    final WeiXinLoginActivity activity;
    WeiXinToLoginClickListener(WeiXinLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, LoginActivity.class);
        activity.startActivity(intent);
    }
}
