/*
 * Merges a page of statuses into the status list fragment. On success and on failure alike it
 * stops the swipe spinner and passes true to setDialogState for the loading dialog. On success it
 * clears the list when clearFirst is set, then appends the parsed statuses array. It picks the
 * blank, load-more or no-more-data footer by comparing the loaded count with total_count.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.StatusItem;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class StatusListLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final StatusListFragment fragment;
    final boolean clearFirst;

    StatusListLoadCallback(StatusListFragment fragment, boolean clearFirst) {
        this.fragment = fragment;
        this.clearFirst = clearFirst;
    }

    @Override
    public void onSuccess(Object taskId, Object response) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        // The fragment keeps whichever dialog instance setDialogState returns.
        fragment.loadingDialog = SystemUtil.setDialogState(fragment.mContext, fragment.loadingDialog, true);

        // Clearing happens before the null check, so a null response during a refresh leaves an
        // empty list.
        if(clearFirst){
            fragment.statusItems.clear();
        }
        if (response == null) {
            fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            JSONArray array = ((JSONObject)response).optJSONArray("statuses");
            // A missing statuses array only redraws the list, and the footer state stays as it
            // was.
            if (array != null) {
                List<StatusItem> result = YZGson.getInstance().fromJson(array.toString(), new StatusListTypeToken(this).getType());
                fragment.statusItems.addAll(result);
                int count = ((JSONObject)response).optInt("total_count");
                // total_count 0 redraws the list and shows the blank view.
                if(count == 0 ){
                    fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
                    fragment.mRecyclerView.showBlank();
                } else {
                    // Example: total_count 45 with 40 loaded shows load-more. The next page brings
                    // 45 loaded, which shows no-more-data.
                    if (fragment.statusItems.size() >= count) {
                        fragment.mRecyclerView.showNoMoreData();
                    } else {
                        fragment.mRecyclerView.showLoadMore();
                    }
                    fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            } else {
                fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Object taskId, Object error) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        SystemUtil.showFailureDialog(fragment.mContext, error);
        fragment.loadingDialog = SystemUtil.setDialogState(fragment.mContext, fragment.loadingDialog, true);
    }
}
