/*
 * Puts the team's invite code into the code view on success. The view is left untouched when the
 * response is null or has no code. Failure shows an error dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import android.text.TextUtils;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class InviteCodeLoadCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final TeamInviteCodeActivity activity;

    InviteCodeLoadCallback(TeamInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object tag, Object json) {
        if (json != null) {
            String code = ((JSONObject) json).optString("invite_code");
            // optString yields an empty string for a missing key, and this check keeps that from
            // overwriting the current text.
            if (!TextUtils.isEmpty(code))
                activity.tvCode.setText(code);
        }
    }

    @Override
    public void onFailure(Object tag, Object json) {
        SystemUtil.showFailureDialog(activity.mContext, json);
    }
}
