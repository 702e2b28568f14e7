/*
 * Applies the goal/assist list response to GameDetailGoalAssistFragment. It stops the refresh
 * spinner, parses the "home" and "away" arrays with Gson into the fragment's statistics lists,
 * hands each list to its adapter and redraws. A missing array sets that side to null. On failure
 * it shows a dialog and stops the spinner.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONObject;

/** 获取进球/助攻记录的回调 */
class GoalAssistListCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final GameDetailGoalAssistFragment fragment;
    GoalAssistListCallback(GameDetailGoalAssistFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object successCode, Object data) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        // A null payload only stops the spinner and keeps the old lists.
        if (data != null) {
            JSONObject statisticsJson = (JSONObject) data;
            if (statisticsJson.optJSONArray("home") != null) {
                // A TypeToken subclass carries the List<GameDetailStatistics> type that erasure
                // would otherwise hide from Gson.
                fragment.homeStatistics = YZGson.getInstance().fromJson(statisticsJson.optJSONArray("home").toString(),
                        new HomeStatisticsTypeToken().getType());
            } else {
                fragment.homeStatistics = null;
            }
            fragment.homeAdapter.setDataList(fragment.homeStatistics);
            // hideLoadMore runs when the side is null or has rows. A side returned as an empty
            // array skips it.
            if (fragment.homeStatistics == null || fragment.homeStatistics.size() > 0) {
                fragment.homeRecyclerView.hideLoadMore();
            }
            fragment.homeAdapter.notifyDataSetChanged();

            if (statisticsJson.optJSONArray("away") != null) {
                fragment.awayStatistics = YZGson.getInstance().fromJson(statisticsJson.optJSONArray("away").toString(),
                        new AwayStatisticsTypeToken().getType());
            } else {
                fragment.awayStatistics = null;
            }
            fragment.awayAdapter.setDataList(fragment.awayStatistics);
            if (fragment.awayStatistics == null || fragment.awayStatistics.size() > 0) {
                fragment.awayRecyclerView.hideLoadMore();
            }
            fragment.awayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object failureCode, Object data) {
        SystemUtil.showFailureDialog(fragment.mContext, data);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
