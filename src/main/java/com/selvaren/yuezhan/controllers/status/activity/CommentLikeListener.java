/*
 * Reacts to a successful like on the status detail screen by having the activity reload its likes;
 * it does not use the item or its position.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import com.selvaren.yuezhan.controllers.status.holder.StatusViewHolder;
import com.selvaren.yuezhan.models.team.StatusItem;

class CommentLikeListener implements StatusViewHolder.OnLikeClickListener {
    final StatusDetailActivity.StatusInfoAdapter adapter;

    CommentLikeListener(StatusDetailActivity.StatusInfoAdapter statusInfoAdapter) {
        adapter = statusInfoAdapter;
    }

    @Override
    public void onSuccess(StatusItem item, int position) {
        adapter.activity.loadLikes();
    }
}
