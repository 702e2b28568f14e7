/*
 * Shows the invite code from a successful response in the activity's code view; failure shows an
 * error dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.StringUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class InviteCodeCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final TeamInviteCodeActivity activity;

    InviteCodeCallback(TeamInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object tag, Object json) {
        if (StringUtil.responseHasText(json)) {
            // optString returns an empty string when "invite_code" is absent, so such a response
            // clears the code shown.
            String code = ((JSONObject) json).optString("invite_code");
            activity.tvCode.setText(code);
        }
    }

    @Override
    public void onFailure(Object tag, Object json) {
        SystemUtil.showFailureDialog(activity.mContext, json);
    }
}
