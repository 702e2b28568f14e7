/*
 * Handles the reply to creating a team. On success it broadcasts TEAM_CHANGED locally, dismisses
 * the progress dialog and hands the response to CreateTeamActivity.onTeamSaved. On failure it
 * dismisses the dialog and shows the error.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class CreateTeamCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final CreateTeamActivity activity;
    final MaterialDialog progressDialog;

    CreateTeamCallback(CreateTeamActivity activity, MaterialDialog materialDialog) {
        this.activity = activity;
        this.progressDialog = materialDialog;
    }

    @Override
    public void onSuccess(Object statusCode, Object responseObj) {
        // The broadcast goes out before the null check, so receivers hear of a change even when
        // the body is null.
        LocalBroadcastManager.getInstance(this.activity.mContext).sendBroadcast(new Intent("TEAM_CHANGED"));
        this.progressDialog.dismiss();
        if (responseObj != null) {
            // EditTeamCallback calls the same method with true; this path passes false.
            this.activity.onTeamSaved(responseObj, false);
        }
    }

    @Override
    public void onFailure(Object statusCode, Object responseObj) {
        this.progressDialog.dismiss();
        SystemUtil.showFailureDialog(this.activity.mContext, responseObj);
    }
}
