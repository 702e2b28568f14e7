package com.selvaren.yuezhan.controllers.status.holder;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.models.user.User;

/**
 * The publisher's nickname on a status card: a tap opens that player's page.
 */
class UserNicknameClickSpan extends ClickableSpan {
    final StatusViewHolder holder;
    final Context context;
    final User user;

    UserNicknameClickSpan(StatusViewHolder statusViewHolder, Context theContext, User theUser) {
        holder = statusViewHolder;
        context = theContext;
        user = theUser;
    }

    @Override
    public void onClick(View widget) {
        PlayerInfoActivity.startInstance(context, user.getUser_id());
    }
}
