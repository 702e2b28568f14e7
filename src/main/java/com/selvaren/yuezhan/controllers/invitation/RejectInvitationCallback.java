/*
 * Handles the reply to a reject-with-reason request sent by RejectReasonInputCallback, first
 * dismissing the progress dialog. On success it shows a success Snackbar and reloads the
 * invitation detail. On failure it shows only the generic operation_failed message.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;

class RejectInvitationCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final RejectReasonInputCallback parentListener;
    final MaterialDialog dialog;

    RejectInvitationCallback(RejectReasonInputCallback parentListener, MaterialDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object requestObj, Object jsonObject) {
        dialog.dismiss();
        // The adapter sits two levels up, reached through the input callback's own parentListener,
        // which is the RejectInvitationClickListener.
        View rootView = ((Activity) parentListener.parentListener.adapter.context).findViewById(android.R.id.content);
        if (rootView != null) {
            Snackbar.make(rootView, R.string.operation_success, Snackbar.LENGTH_LONG).show();
        }

        ((InvitationDetailActivity) parentListener.parentListener.adapter.context).loadInvitationDetail();
    }

    @Override
    public void onFailure(Object requestObj, Object error) {
        dialog.dismiss();
        View rootView = ((Activity) parentListener.parentListener.adapter.context).findViewById(android.R.id.content);
        if (rootView != null) {
            Snackbar.make(rootView, R.string.operation_failed, Snackbar.LENGTH_LONG).show();
        }
    }
}
