/*
 * Handles the reply to CreateStatusActivity's create-status request. Both outcomes first dismiss
 * the progress dialog they were given; success closes the screen with RESULT_OK and failure keeps
 * it open behind an error dialog.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class CreateStatusCallback implements ICHttpManager.HttpServiceRequestCallBack {

    private final CreateStatusActivity activity;
    private final MaterialDialog dialog;

    CreateStatusCallback(CreateStatusActivity activity,
                                MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object message, Object o) {
        dialog.dismiss();
        // StatusListFragment reloads its list from the start when it sees RESULT_OK for the
        // CREATE_STATUS request.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(Object message, Object o) {
        dialog.dismiss();
        SystemUtil.showFailureDialog(activity.mContext, o);
    }
}
