/*
 * Handles the reply to editing a team and mirrors CreateTeamCallback, except that onTeamSaved
 * receives true. Success broadcasts TEAM_CHANGED through LocalBroadcastManager, dismisses the
 * progress dialog and passes on a non-null body. Failure dismisses the dialog and shows the error.
 */
package com.selvaren.yuezhan.controllers.team;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class EditTeamCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final CreateTeamActivity activity;
    final MaterialDialog progressDialog;

    EditTeamCallback(CreateTeamActivity activity, MaterialDialog materialDialog) {
        this.activity = activity;
        this.progressDialog = materialDialog;
    }

    @Override
    public void onSuccess(Object statusCode, Object responseObj) {
        // This is sent before the body is checked, so a null response still notifies receivers of
        // TEAM_CHANGED.
        LocalBroadcastManager.getInstance(this.activity.mContext).sendBroadcast(new Intent("TEAM_CHANGED"));
        this.progressDialog.dismiss();
        if (responseObj != null) {
            this.activity.onTeamSaved(responseObj, true);
        }
    }

    @Override
    public void onFailure(Object statusCode, Object responseObj) {
        this.progressDialog.dismiss();
        SystemUtil.showFailureDialog(this.activity.mContext, responseObj);
    }
}
