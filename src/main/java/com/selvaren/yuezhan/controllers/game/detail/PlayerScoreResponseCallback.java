/*
 * Applies the player score response to the fragment. The "home" and "away" arrays are parsed with
 * Gson into lists stored on the fragment, then handed to the matching adapters and redrawn. Both
 * outcomes stop the swipe-refresh spinner, and a failure also shows the error dialog.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONObject;

class PlayerScoreResponseCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final GameDetailPlayerScoreFragment fragment;

    PlayerScoreResponseCallback(GameDetailPlayerScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object t, Object o) {
        // The spinner is stopped first so it ends even when the body is null and nothing else is
        // updated.
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        if (o != null) {
            JSONObject object = (JSONObject) o;
            // A missing array stores null, so the adapter receives null rather than an empty list.
            if (object.optJSONArray("home") != null) {
                this.fragment.homeStatistics = (List) YZGson.getInstance().fromJson(object.optJSONArray("home").toString(), new HomeStatisticsTypeToken2(this).getType());
            } else {
                this.fragment.homeStatistics = null;
            }
            this.fragment.homeAdapter.setDataList(this.fragment.homeStatistics);
            // Load-more is hidden when the list is null or has entries. An empty list, as from
            // "home": [], leaves it as it was.
            if (this.fragment.homeStatistics == null || this.fragment.homeStatistics.size() > 0) {
                this.fragment.homeRecyclerView.hideLoadMore();
            }
            this.fragment.homeAdapter.notifyDataSetChanged();
            if (object.optJSONArray("away") != null) {
                this.fragment.awayStatistics = (List) YZGson.getInstance().fromJson(object.optJSONArray("away").toString(), new AwayStatisticsTypeToken2(this).getType());
            } else {
                this.fragment.awayStatistics = null;
            }
            this.fragment.awayAdapter.setDataList(this.fragment.awayStatistics);
            if (this.fragment.awayStatistics == null || this.fragment.awayStatistics.size() > 0) {
                this.fragment.awayRecyclerView.hideLoadMore();
            }
            this.fragment.awayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object t, Object o) {
        SystemUtil.showFailureDialog(this.fragment.mContext, o);
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
