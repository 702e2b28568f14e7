package com.selvaren.yuezhan.controllers.user;

import android.view.View;

/**
 * The avatar of EditUserInfoActivity: opens the picture picker for a new one.
 */
class AvatarPickClickListener implements View.OnClickListener {
    final EditUserInfoActivity activity;

    AvatarPickClickListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickAvatar();
    }
}
