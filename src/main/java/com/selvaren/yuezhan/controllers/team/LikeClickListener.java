/*
 * After a like on a status succeeds, redraws only that status row by notifying the fragment's
 * recycler adapter of a change at its position.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.controllers.status.holder.StatusViewHolder;
import com.selvaren.yuezhan.models.team.StatusItem;

class LikeClickListener implements StatusViewHolder.OnLikeClickListener {
    final TeamMainFragment.LikeAdapterHolder adapter;

    LikeClickListener(TeamMainFragment.LikeAdapterHolder likeAdapterHolder) {
        this.adapter = likeAdapterHolder;
    }

    public void onSuccess(StatusItem data, int position) {
        adapter.fragment.mRecyclerView.getAdapter().notifyItemChanged(position);
    }
}
