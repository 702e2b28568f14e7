package com.selvaren.yuezhan.controllers.common.viewholder;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.models.user.User;

/**
 * The "@nickname" of the replied user in a comment: a tap opens that player's page.
 */
class ReplyUserClickableSpan extends ClickableSpan {
    final CommentViewHolder viewHolder;
    final Context context;
    final User user;

    ReplyUserClickableSpan(CommentViewHolder viewHolder, Context context, User user) {
        this.viewHolder = viewHolder;
        this.context = context;
        this.user = user;
    }

    @Override
    public void onClick(View widget) {
        PlayerInfoActivity.startInstance(context, user.getUser_id());
    }
}
