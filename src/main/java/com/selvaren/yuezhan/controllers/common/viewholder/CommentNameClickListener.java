/*
 * Tapping the view opens PlayerInfoActivity for the stored user. The id goes under "userId", the
 * same key the avatar listener uses, so tapping either view opens the same profile.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvaren.yuezhan.controllers.user.PlayerInfoActivity;
import com.selvaren.yuezhan.models.user.User;

class CommentNameClickListener implements View.OnClickListener {
    final CommentViewHolder viewHolder;
    final Context context;
    final User user;

    CommentNameClickListener(CommentViewHolder viewHolder, Context context, User user) {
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
