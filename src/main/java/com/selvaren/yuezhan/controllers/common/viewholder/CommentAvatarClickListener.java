/*
 * Starts PlayerInfoActivity for the user given at construction whenever the view is tapped. The
 * user's id travels as the "userId" extra, so the profile screen must read that same key.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.models.user.User;

class CommentAvatarClickListener implements View.OnClickListener {
    final CommentViewHolder viewHolder;
    final Context context;
    final User user;

    CommentAvatarClickListener(CommentViewHolder viewHolder, Context context, User user) {
        this.viewHolder = viewHolder;
        this.context = context;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, PlayerInfoActivity.class);
        intent.putExtra("userId", user.getUser_id());
        context.startActivity(intent);
    }
}
