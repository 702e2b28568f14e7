/*
 * Merges a page of team statuses into TeamStatusActivity and sets the list footer. Every path
 * first stops the refresh spinner. A refresh load clears the old statuses before anything is
 * added, so a first page replaces the list while later pages append to it. The footer is chosen by
 * comparing the number of loaded items with the server's total_count.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TeamStatusLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final TeamStatusActivity activity;
    /**
     * This is true for a load that starts over and false for one that appends the next page.
     */
    final boolean refresh;

    TeamStatusLoadCallback(TeamStatusActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object statusCode, Object responseObj) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        if (this.refresh) {
            this.activity.statuses.clear();
        }
        // A null body or a missing "statuses" array leaves the list as it stands, already cleared
        // on refresh, and only redraws.
        if (responseObj == null) {
            this.activity.mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        JSONArray statusArray = ((JSONObject) responseObj).optJSONArray("statuses");
        if (statusArray == null) {
            this.activity.mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        List statuses = (List) YZGson.getInstance().fromJson(statusArray.toString(), new StatusItemListTypeToken(this).getType());
        this.activity.statuses.addAll(statuses);
        int total = ((JSONObject) responseObj).optInt("total_count");
        // A missing total_count reads as 0 and shows the blank view; that path notifies the
        // adapter before returning.
        if (total == 0) {
            this.activity.mRecyclerView.getAdapter().notifyDataSetChanged();
            this.activity.mRecyclerView.showBlank();
            return;
        }
        // With total_count 25, holding 20 items keeps load-more, while 25 or more shows
        // no-more-data.
        if (this.activity.statuses.size() >= total) {
            this.activity.mRecyclerView.showNoMoreData();
        } else {
            this.activity.mRecyclerView.showLoadMore();
        }
        this.activity.mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object statusCode, Object responseObj) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        SystemUtil.showFailureDialog(this.activity.mContext, responseObj);
    }
}
