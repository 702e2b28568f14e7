package com.selvaren.yuezhan.controllers.status.activity;

import android.text.style.ClickableSpan;
import android.view.View;

import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.models.user.User;

/**
 * One name in the likes row of the status detail: a tap opens that player's page.
 */
class UserNameClickListener extends ClickableSpan {
    final StatusDetailActivity.StatusInfoAdapter adapter;
    final User user;

    UserNameClickListener(StatusDetailActivity.StatusInfoAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View widget) {
        PlayerInfoActivity.startInstance(adapter.activity.mContext, user.getUser_id());
    }
}
