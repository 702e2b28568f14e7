/*
 * Handles the status detail response. It stops the spinner, parses the StatusItem, copies
 * statusId, like count, liked flag and comment count into the RESULT_OK Intent, and rebuilds the
 * options menu. It then makes sure the status info and space rows exist, clearing the list first
 * when clearFirst is set. Last, it chains likes when reloadData is set and comments from the start
 * when clearFirst is set.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.app.Activity;

import com.selvaren.yuezhan.models.ListItemModel;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.StatusItem;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

class StatusDetailLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final StatusDetailActivity activity;
    final boolean clearFirst;
    final boolean reloadData;

    StatusDetailLoadCallback(StatusDetailActivity activity, boolean clearFirst, boolean reloadData) {
        this.activity = activity;
        this.clearFirst = clearFirst;
        this.reloadData = reloadData;
    }

    @Override
    public void onSuccess(Object taskId, Object response) {
        // The spinner stops before the empty check, so an empty response does not leave it
        // spinning.
        activity.swipeRefreshLayout.setRefreshing(false);
        // A response without text returns early, leaving the previous statusItem and rows
        // untouched.
        if (!StringUtil.responseHasText(response)) {
            return;
        }

        activity.statusItem = YZGson.getInstance().fromJson(response.toString(), StatusItem.class);
        activity.getIntent().putExtra("statusId", activity.statusId);
        activity.getIntent().putExtra("likeCount", activity.statusItem.getLike_count());
        activity.getIntent().putExtra("isLiked", activity.statusItem.is_like());
        activity.getIntent().putExtra("commentCount", activity.statusItem.getComment_count());
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        // invalidateOptionsMenu makes Android recreate the menu now that statusItem is set.
        activity.invalidateOptionsMenu();

        // Clearing before the presence check means a clearFirst load always re-inserts the header
        // rows.
        if (clearFirst) {
            activity.listItems.clear();
        }

        boolean isStatusInfoItemAdded = false;
        for (ListItemModel item : activity.listItems) {
            if (item.getViewType() == StatusDetailActivity.ViewType.VIEW_TYPE_STATUS_INFO.ordinal()) {
                isStatusInfoItemAdded = true;
                break;
            }
        }
        if (!isStatusInfoItemAdded) {
            // Each row is inserted at its view type's ordinal, and the space row carries 20 as its
            // data. List.add(index, …) throws when the ordinal exceeds the current size.
            activity.listItems.add(StatusDetailActivity.ViewType.VIEW_TYPE_STATUS_INFO.ordinal(), new ListItemModel(StatusDetailActivity.ViewType.VIEW_TYPE_STATUS_INFO.ordinal(), null));
            activity.listItems.add(StatusDetailActivity.ViewType.VIEW_TYPE_SPACE.ordinal(), new ListItemModel(StatusDetailActivity.ViewType.VIEW_TYPE_SPACE.ordinal(), 20));
        }

        // Likes and comments are separate requests, each with its own callback.
        if (reloadData) {
            activity.loadLikes();
        }
        if (clearFirst) {
            activity.loadComments(true);
        }
        activity.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object taskId, Object error) {
        activity.swipeRefreshLayout.setRefreshing(false);
        SystemUtil.showFailureDialog(activity.mContext, error);
    }
}
