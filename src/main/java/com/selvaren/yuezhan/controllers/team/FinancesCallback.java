/*
 * Loads the team's finance list from the server reply: a reply with content has its finances array
 * parsed by Gson into the activity's moneyList, replacing the old list, and the list is redrawn. A
 * failure shows the error dialog and keeps the current list.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FinancesCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final TeamMoneyActivity activity;

    FinancesCallback(TeamMoneyActivity teamMoneyActivity) {
        this.activity = teamMoneyActivity;
    }

    public void onSuccess(Object tag, Object response) {
        if (StringUtil.responseHasText(response)) {
            JSONObject result = (JSONObject) response;
            result.optBoolean("auth_add");
            JSONArray array = result.optJSONArray("finances");
            // The type token carries the generic List<TeamMoney> type, which Gson cannot learn
            // from a class literal because of type erasure.
            activity.moneyList = (ArrayList) YZGson.getInstance().fromJson(array.toString(), new MoneyListTypeToken(this).getType());
            activity.refreshList();
        }
    }

    public void onFailure(Object tag, Object errorMsg) {
        SystemUtil.showFailureDialog(activity.mContext, errorMsg);
    }
}
