/*
 * Merges one page of team statuses into the fragment and sets the list footer. Every reply,
 * success or failure, stops the refresh spinner. A refresh reply clears the current items first,
 * while a load-more reply appends. The footer shows blank, no more data, or load more, depending
 * on how many statuses are held against the server's total_count.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.StatusItem;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusesCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final boolean refresh;
    final TeamMainFragment fragment;

    StatusesCallback(TeamMainFragment teamMainFragment, boolean z) {
        this.fragment = teamMainFragment;
        this.refresh = z;
    }

    @Override
    public void onSuccess(Object tag, Object response) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        // Items are cleared only once the reply arrives, so the old list stays on screen while the
        // request is in flight.
        if(refresh) {
            fragment.resetItems();
        }

        JSONObject result = (JSONObject) response;
        if(result == null) {
            if(fragment.statuses.size() == 0) {
                fragment.mRecyclerView.showBlank();
            }

            fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            JSONArray array = result.optJSONArray("statuses");
            // An empty page blanks the list only when nothing is held, so earlier pages survive an
            // empty load-more reply.
            if (array == null || array.length() == 0) {
                if(fragment.statuses.size() == 0) {
                    fragment.mRecyclerView.showBlank();
                }

                fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
            } else {
                List<StatusItem> tmpList = YZGson.getInstance().fromJson(array.toString(), new StatusListTypeToken(this).getType());
                // The page is added to statuses, whose size drives the footer checks below, and is
                // also handed to addStatusItems.
                fragment.statuses.addAll(tmpList);
                fragment.addStatusItems(tmpList);

                // judge total count
                int totalCount = result.optInt("total_count");
                if(totalCount == 0) {
                    fragment.mRecyclerView.showBlank();
                } else {
                    // Example: total_count 25 with 20 held after this page shows load more; a next
                    // page of 5 brings 25, which shows no more data.
                    if(fragment.statuses.size() >= totalCount) {
                        fragment.mRecyclerView.showNoMoreData();
                    } else {
                        fragment.mRecyclerView.showLoadMore();
                    }

                    fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(Object tag, Object errorMsg) {
        fragment.swipeRefreshLayout.setRefreshing(false);

        SystemUtil.showFailureDialog(fragment.mContext, errorMsg);
    }
}
