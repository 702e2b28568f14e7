/*
 * Writes a page of statuses from the server into PlayerStatusActivity's shared list and sets the
 * footer state. A refresh clears the list before adding, while load-more only appends.
 * "total_count" then selects the blank, no-more-data or load-more footer. A failure only stops the
 * spinner and shows a dialog, leaving the list as it was.
 */
package com.selvaren.yuezhan.controllers.user;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.StatusItem;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusListCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final PlayerStatusActivity activity;
    final boolean refresh;

    StatusListCallback(PlayerStatusActivity activity, boolean isRefresh) {
        this.activity = activity;
        refresh = isRefresh;
    }

    @Override
    public void onSuccess(Object tag, Object rs) {
        activity.swipeRefreshLayout.setRefreshing(false);
        // The list is cleared before the response is checked, so a refresh whose response is null
        // or has no "statuses" array leaves the list empty.
        if (refresh) {
            activity.statuses.clear();
        }
        if (rs == null) {
            activity.mRecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            JSONArray statusArray = ((JSONObject) rs).optJSONArray("statuses");
            if (statusArray != null) {
                List<StatusItem> statuses = YZGson.getInstance().fromJson(statusArray.toString(),
                        new StatusListTypeToken(this).getType());
                activity.statuses.addAll(statuses);
                int total = ((JSONObject) rs).optInt("total_count");
                // optInt returns 0 when "total_count" is absent, which also leads to the blank
                // state.
                if (total == 0) {
                    activity.mRecyclerView.showBlank();
                    activity.mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    // For example, with 20 items held and a total of 45, load-more stays on; once
                    // 45 or more are held, the no-more footer shows.
                    if (activity.statuses.size() >= total) {
                        activity.mRecyclerView.showNoMoreData();
                    } else {
                        activity.mRecyclerView.showLoadMore();
                    }
                    activity.mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            } else {
                activity.mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Object tag, Object errorMsg) {
        activity.swipeRefreshLayout.setRefreshing(false);
        SystemUtil.showFailureDialog(activity.mContext, errorMsg);
    }
}
