/*
 * Handles the money-info response for a player. The JSON is parsed into PlayerMoneyInfo, the
 * player is stored on the activity, and the returned logs are added to the activity's list.
 * activity.page decides whether that list is replaced or extended, and the page size decides
 * whether load-more stays on.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.team.PlayerMoneyInfo;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONObject;

class PlayerMoneyInfoCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final PlayerMoneyInfoActivity activity;

    PlayerMoneyInfoCallback(PlayerMoneyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object tag, Object response) {
        // Stops the refresh spinner before any branch runs, on success as well as failure.
        activity.mRecyclerView.setRefreshing(false);
        if (StringUtil.responseHasText(response)) {
            JSONObject res = (JSONObject) response;
            PlayerMoneyInfo playerMoneyInfo = YZGson.getInstance().fromJson(res.toString(), PlayerMoneyInfo.class);
            activity.player = playerMoneyInfo.getPlayer();
            List logs = playerMoneyInfo.getLogs();
            // Null logs show the empty view and leave the existing list and load-more state
            // untouched.
            if (logs == null) {
                activity.mRecyclerView.showEmptyView();
            } else {
                // Page 0 is a first load or refresh, so old entries are cleared before the new
                // ones are appended.
                if (activity.page == 0) {
                    activity.logs.clear();
                }
                activity.logs.addAll(logs);
                activity.refreshAdapter();
                // a full page of 10 means more may follow
                if (logs.size() == 10) {
                    SystemUtil.setLoadMoreView(activity.mContext, activity.mRecyclerView);
                } else if (logs.size() < 10) {
                    activity.mRecyclerView.disableLoadmore();
                }
            }
        } else {
            // A response with no text on a later page keeps the entries already shown.
            if (activity.page == 0) {
                activity.mRecyclerView.showEmptyView();
            }
        }
    }

    @Override
    public void onFailure(Object tag, Object error) {
        activity.mRecyclerView.setRefreshing(false);
        SystemUtil.showFailureDialog(activity.mContext, error);
    }
}
