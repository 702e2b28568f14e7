/*
 * Applies a page of teams from the server to the list fragment. Both outcomes stop the
 * swipe-refresh spinner and call setDialogState on the loading dialog. On success it may clear the
 * list first, appends the parsed teams and uses total_count to decide whether the load-more footer
 * shows. On failure it shows a failure dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.home.Team;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class TeamListLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {
    @Override
    public void onSuccess(Object tag, Object baseEntity) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        SystemUtil.setDialogState(fragment.mContext, fragment.loadingDialog, true);
        // Clearing happens before the reply is checked, so a refresh that returns nothing leaves
        // the list empty.
        if (clearExisting)
            fragment.teams.clear();
        if (baseEntity == null) {
            fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
        } else {
            JSONObject object = (JSONObject) baseEntity;
            JSONArray array = object.optJSONArray("teams");
            if (array == null || array.length() == 0)
                fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
            else {
                List<Team> fetchedTeams = YZGson.getInstance().fromJson(array.toString(), new TeamListTypeToken(TeamListLoadCallback.this).getType());
                fragment.teams.addAll(fetchedTeams);
                // optInt gives 0 when total_count is absent, which takes the branch that hides
                // load-more.
                fragment.totalCount = object.optInt("total_count");
                if (fragment.totalCount == 0) {
                    fragment.mRecyclerView.hideLoadMore();
                    fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    // Example: after two pages of 20 with total_count 45, 40 < 45 keeps load-more
                    // visible; a third page of 5 gives 45 >= 45 and hides it.
                    if (fragment.teams.size() >= fragment.totalCount)
                        fragment.mRecyclerView.hideLoadMore();
                    else
                        fragment.mRecyclerView.showLoadMore();
                    fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(Object tag, Object baseEntity) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        SystemUtil.setDialogState(fragment.mContext, fragment.loadingDialog, true);
        SystemUtil.showFailureDialog(fragment.mContext, baseEntity);
    }

    TeamListLoadCallback(TeamListFragment fragment, boolean clearExisting) {
        this.fragment = fragment;
        this.clearExisting = clearExisting;
    }

    final TeamListFragment fragment;
    final boolean clearExisting;
}
