package com.selvaren.yuezhan.controllers.user;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

/**
 * Shows the server's answer to binding a referrer's code: a dialog with its "title" and "message".
 */
class PromotionCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final PlayerMainFragment fragment;

    PromotionCallback(PlayerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object tag, Object data) {
        if (data != null) {
            JSONObject jsonObject = (JSONObject) data;
            SystemUtil.showMtrlDialog(fragment.mContext, jsonObject.optString("title"), jsonObject.optString("message"));
        }
    }

    @Override
    public void onFailure(Object tag, Object data) {
        SystemUtil.showFailureDialog(fragment.mContext, data);
    }
}
