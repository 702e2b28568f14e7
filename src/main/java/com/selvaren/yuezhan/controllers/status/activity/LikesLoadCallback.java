/*
 * Refreshes the users who liked a status. It replaces likeUsers from the response, or clears it
 * when the response or its likes array is missing. It then keeps one like row in the detail list
 * while there are likes and none otherwise. Finally it writes the like count and liked flag into
 * the RESULT_OK Intent.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.app.Activity;

import com.selvaren.yuezhan.models.ListItemModel;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class LikesLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final StatusDetailActivity activity;

    LikesLoadCallback(StatusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object taskId, Object response) {
        if (response == null) {
            activity.likeUsers.clear();
        } else {
            JSONObject object = (JSONObject)response;
            if (object.optJSONArray("likes") == null) {
                activity.likeUsers.clear();
            } else {
                // Assignment replaces the list object, while the clear branches empty the existing
                // one in place.
                activity.likeUsers = YZGson.getInstance().fromJson(object.optJSONArray("likes").toString(), new LikesTypeToken(this).getType());
            }
        }
        // Checks whether a like row is already in the list, so the row is never added twice.
        boolean isLikeItemAdded = false;
        for (ListItemModel item : activity.listItems) {
            if (item.getViewType() == StatusDetailActivity.ViewType.VIEW_TYPE_LIKE.ordinal()) {
                isLikeItemAdded = true;
                break;
            }
        }
        // The like row is inserted at, and removed from, the index equal to VIEW_TYPE_LIKE's
        // ordinal, so removal relies on the row sitting at that index.
        int index = StatusDetailActivity.ViewType.VIEW_TYPE_LIKE.ordinal();
        if (!isLikeItemAdded && activity.likeUsers != null && activity.likeUsers.size() > 0) {
            activity.listItems.add(index, new ListItemModel(StatusDetailActivity.ViewType.VIEW_TYPE_LIKE.ordinal(), activity.likeUsers));
        } else if (isLikeItemAdded && (activity.likeUsers == null || activity.likeUsers.size() == 0)) {
            activity.listItems.remove(index);
        }
        // The like count comes from the parsed list size rather than from a server field.
        activity.statusItem.setLike_count(activity.likeUsers.size());
        activity.getIntent().putExtra("statusId", activity.statusId);
        activity.getIntent().putExtra("likeCount", activity.statusItem.getLike_count());
        activity.getIntent().putExtra("isLiked", activity.statusItem.is_like());
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object taskId, Object error) {
        SystemUtil.showFailureDialog(activity.mContext, error);
    }
}
