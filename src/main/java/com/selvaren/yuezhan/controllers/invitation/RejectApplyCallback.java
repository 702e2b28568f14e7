/*
 * Handles the reply to a reject request sent by RejectApplyClickListener, first dismissing that
 * listener's progress dialog. On success it shows a success Snackbar and reloads the invitation
 * detail. On failure it puts the server's detail text into the operation_failed_with_error
 * message. Unlike the agree callbacks, it opens no game and sets no activity result.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;

import org.json.JSONObject;

class RejectApplyCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final RejectApplyClickListener parentListener;
    final MaterialDialog dialog;

    RejectApplyCallback(RejectApplyClickListener parentListener, MaterialDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object requestObj, Object jsonObject) {
        dialog.dismiss();
        // The adapter's context must be the hosting InvitationDetailActivity, because it is cast
        // to Activity here and to InvitationDetailActivity to reload the detail.
        View rootView = ((Activity) parentListener.adapter.context).findViewById(android.R.id.content);
        if (rootView != null) {
            Snackbar.make(rootView, R.string.operation_success, Snackbar.LENGTH_LONG).show();
        }

        ((InvitationDetailActivity) parentListener.adapter.context).loadInvitationDetail();
    }

    @Override
    public void onFailure(Object requestObj, Object error) {
        dialog.dismiss();
        View rootView = ((Activity) parentListener.adapter.context).findViewById(android.R.id.content);
        if (rootView != null) {
            JSONObject err = (JSONObject) error;
            String alertStr = err.optString("detail");
            Snackbar.make(rootView, String.format(parentListener.adapter.activity.getString(R.string.operation_failed_with_error),
                    alertStr), Snackbar.LENGTH_LONG).show();
        }
    }
}
