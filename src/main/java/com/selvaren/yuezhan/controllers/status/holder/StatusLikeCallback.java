/*
 * Handles the server's reply to a like or unlike request for one status row in a RecyclerView. On
 * success it tells the holder's listener and copies the server's like count into the item. On
 * failure it undoes the like state and count that were set beforehand, redraws the row and shows
 * the server's reason in a snackbar.
 */
package com.selvaren.yuezhan.controllers.status.holder;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

class StatusLikeCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final LikeClickListener owner;
    final int position;
    final RecyclerView recyclerView;
    /**
     * Which action was requested: true for like, false for unlike.
     */
    final boolean liked;
    StatusLikeCallback(LikeClickListener owner, int position, RecyclerView recyclerView, boolean isLike) {
        this.owner = owner;
        this.position = position;
        this.recyclerView = recyclerView;
        this.liked = isLike;
    }
    @Override
    public void onSuccess(Object requestCode, Object rspInfo) {
        // The listener is told even when the response has no body.
        if (owner.holder.likeListener != null) {
            owner.holder.likeListener.onSuccess(owner.item, position);
        }
        if (rspInfo == null) {
            return;
        }

        JSONObject result = (JSONObject)rspInfo;
        // optInt gives 0 when the key is absent, so a reply without like_count resets the shown
        // count to 0.
        int likeCount = result.optInt("like_count");
        owner.item.setLike_count(likeCount);
        recyclerView.getAdapter().notifyItemChanged(position);
    }

    @Override
    public void onFailure(Object requestCode, Object error) {
        // Roll back the like state that was applied before the request
        owner.item.setIs_like(!liked);
        // Example: a like raised the count from 4 to 5 and then failed, so liked is true and the
        // count goes back to 4.
        owner.item.setLike_count(liked ? owner.item.getLike_count() - 1 : owner.item.getLike_count() + 1);
        recyclerView.getAdapter().notifyItemChanged(position);

        JSONObject err = (JSONObject)error;
        String reason = err.optString("detail");

        int resId = liked ?
                R.string.error_status_like_failed : R.string.error_status_cancel_like_failed;
        Snackbar.make(owner.holder.view.getRootView(), String
                .format(owner.context.getString(resId), reason), Snackbar.LENGTH_SHORT).show();
    }
}
