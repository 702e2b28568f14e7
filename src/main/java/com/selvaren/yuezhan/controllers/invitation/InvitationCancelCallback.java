/*
 * Handles the cancel-invitation response for the detail screen. Success reloads the invitation
 * detail and sets result code 4, and failure shows the server's "detail" message in a Snackbar on
 * the content view.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

/**
 * 约战取消回调
 */
class InvitationCancelCallback implements ICHttpManager.HttpServiceRequestCallBack {

    /**
     * 约战界面
     */
    final InvitationDetailActivity activity;

    /**
     * 约战取消回调
     */
    InvitationCancelCallback(InvitationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object requestCode, Object result) {
        this.activity.loadInvitationDetail();
        // The screen stays open after success; code 4 is what the starting screen receives once
        // this one closes.
        this.activity.setResult(4);
    }

    @Override
    public void onFailure(Object requestCode, Object result) {
        View view = this.activity.findViewById(android.R.id.content);
        JSONObject object = (JSONObject) result;
        String errorMsg = object.optString("detail");
        if (view != null) {
            Snackbar.make(view, String.format(this.activity.getString(R.string.error_invitation_cancel_fail), errorMsg), Snackbar.LENGTH_LONG).show();
        }
    }
}
