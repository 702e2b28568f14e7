/*
 * Handles the game list response for one request, remembering whether it was a refresh. On success
 * or failure it releases the progress dialog and stops the swipe spinner. On success, a refresh
 * first clears the list; parsed games are then appended and the footer is set from the total
 * count.
 */
package com.selvaren.yuezhan.controllers.game;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.game.Game;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONObject;

class GameListRequestCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final GameListFragment fragment;
    final boolean refresh;

    GameListRequestCallback(GameListFragment gameListFragment, boolean z) {
        this.fragment = gameListFragment;
        this.refresh = z;
    }

    @Override
    public void onSuccess(Object object, Object response) {
        SystemUtil.setDialogState(fragment.mContext, fragment.progressDialog, true);
        fragment.swipeRefreshLayout.setRefreshing(false);
        // Clearing happens before the null and empty checks, so an empty refresh still empties the
        // shown list.
        if (refresh)
            fragment.games.clear();

        if (response == null) {
            fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }

        JSONObject resp = (JSONObject) response;
        if (resp.optJSONArray("games") == null || resp.optJSONArray("games").length() == 0) {
            fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        } else {
            List<Game> games = YZGson.getInstance().fromJson(resp.optJSONArray("games").toString(), new GameListTypeToken(this).getType());

            fragment.games.addAll(games);
            // optInt yields 0 when the key is missing, which takes the blank path below.
            int totalCount = resp.optInt("total_count");

            // A total of 0 redraws the list and shows the blank hint.
            if (totalCount == 0) {
                fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
                fragment.mRecyclerView.showBlank();
                return;
            }

            // Example: with 45 total and 40 loaded, the footer shows load-more; once the next page
            // brings the count to 45, it shows no more data.
            if (fragment.games.size() >= totalCount)
                fragment.mRecyclerView.showNoMoreData();
            else
                fragment.mRecyclerView.showLoadMore();

            fragment.mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object object, Object error) {
        // A failure leaves the current list as it is.
        SystemUtil.showFailureDialog(fragment.mContext, error);
        SystemUtil.setDialogState(fragment.mContext, fragment.progressDialog, true);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
