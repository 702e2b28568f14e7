package com.selvaren.yuezhan.controllers.court;

import com.selvaren.yuezhan.models.Court;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of courts ({"courts", "total_count"}) for the court list: replaces the list on a reset,
 * else appends, and asks for the next page while fewer than total_count are held.
 */
class CourtListCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final CourtListActivity activity;
    final boolean reset;

    CourtListCallback(CourtListActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    public void onSuccess(Object requestCode, Object result) {
        JSONObject object = result == null ? new JSONObject() : (JSONObject) result;
        JSONArray array = object.optJSONArray("courts");
        List<Court> page = YZGson.getInstance().fromJson(array == null ? "[]" : array.toString(),
                new CourtListTypeToken(activity).getType());
        if (reset) {
            activity.courts.clear();
        }
        activity.courts.addAll(page);
        activity.refreshList();
        if (!page.isEmpty() && activity.courts.size() < object.optInt("total_count")) {
            activity.loadCourts(false);
        }
    }

    @Override
    public void onFailure(Object requestCode, Object result) {
        SystemUtil.showFailureToast(activity.mContext, result);
    }
}
