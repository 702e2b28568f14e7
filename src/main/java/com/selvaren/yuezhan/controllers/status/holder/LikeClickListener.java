/*
 * Toggles a status's like on tap. It updates the item and its card at once, then sends the new
 * state to the server. StatusLikeCallback receives the position, the list and the new state to
 * handle the reply.
 */
package com.selvaren.yuezhan.controllers.status.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvaren.yuezhan.models.team.StatusItem;
import com.selvaren.yuezhan.service.APIStatusRequest;

class LikeClickListener implements View.OnClickListener {
    final StatusViewHolder holder;
    final StatusItem item;
    final Context context;

    LikeClickListener(StatusViewHolder statusViewHolder, StatusItem theItem, Context theContext) {
        holder = statusViewHolder;
        item = theItem;
        context = theContext;
    }

    @Override
    public void onClick(View v) {
        boolean isLike = !item.is_like();
        RecyclerView parent = ((RecyclerView) holder.view.getParent());
        int position = parent.getChildAdapterPosition(holder.view);
        item.setIs_like(isLike);
        // The count follows the new state: an unliked item with 5 becomes liked with 6, and a
        // liked item with 6 becomes unliked with 5.
        item.setLike_count(isLike ? item.getLike_count() + 1 : item.getLike_count() - 1);
        parent.getAdapter().notifyItemChanged(position);
        APIStatusRequest.like(context, Integer.parseInt(item.getStatus_id()), isLike, new StatusLikeCallback(this, position, parent, isLike));
    }
}
