/*
 * Shows team notices in a list dialog when a notifications request succeeds. A null reply shows
 * nothing, and failures are ignored without any message.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class NotificationsCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final InvitationListFragment fragment;

    NotificationsCallback(InvitationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object requestObj, Object jsonObject) {
        if (jsonObject != null) {
            JSONObject json = (JSONObject) jsonObject;
            JSONArray array = json.optJSONArray("notifications");
            // The array is sized to the notifications array, and each slot takes that
            // notification's content field in the same order, so dialog entries match the server's
            // order.
            String[] res = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                res[i] = obj.optString("content");
            }

            SystemUtil.showMtrlDialogListFromStrArray(fragment.mContext, "球队公告", null, res, false, null);
        }
    }

    @Override
    public void onFailure(Object requestObj, Object error) {

    }
}
