/*
 * Shows a server-supplied notice for PlayerInfoFragment: a successful response's title and message
 * fields go into a material dialog, and a failure shows the standard failure dialog.
 */
package com.selvaren.yuezhan.controllers.user;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class PlayerInfoMessageCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final PlayerInfoFragment fragment;

    PlayerInfoMessageCallback(PlayerInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object tag, Object data) {
        // A null response shows nothing, and missing fields do not throw because optString is
        // used.
        if (data != null) {
            JSONObject jsonObject = (JSONObject) data;
            String message = jsonObject.optString("message");
            String title = jsonObject.optString("title");
            SystemUtil.showMtrlDialog(fragment.mContext, title, message);
        }
    }

    @Override
    public void onFailure(Object tag, Object data) {
        SystemUtil.showFailureDialog(fragment.mContext, data);
    }
}
