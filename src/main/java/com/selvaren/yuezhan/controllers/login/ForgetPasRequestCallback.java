/*
 * Handles the server reply for the forgot-password step. The loading dialog is closed in both
 * outcomes. A usable reply opens PasswordChangeActivity with the returned sms_verify_session
 * value, and a failure shows an error dialog.
 */
package com.selvaren.yuezhan.controllers.login;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class ForgetPasRequestCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final ForgetPasActivity activity;
    ForgetPasRequestCallback(ForgetPasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object request, Object obj) {
        activity.loadingDialog.dismiss();
        // A reply whose text is "null" counts as no reply, so nothing opens. Any other reply is
        // cast to JSONObject.
        if (obj != null && !obj.toString().equals("null")) {
            JSONObject o = (JSONObject) obj;
            // optString does not throw when the key is missing. The true flag is passed through to
            // PasswordChangeActivity unchanged.
            PasswordChangeActivity.startInstance(true, activity, o.optString("sms_verify_session"));
        }
    }

    @Override
    public void onFailure(Object request, Object obj) {
        activity.loadingDialog.dismiss();
        SystemUtil.showFailureDialog(activity.mContext, obj);
    }
}
