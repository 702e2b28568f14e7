/*
 * Receives the result of a status delete request started from a confirmation dialog. On success it
 * returns the status id to the calling screen, relabels the positive button and then closes the
 * dialog and the activity. On failure it shows the error and re-enables the dialog so the user can
 * retry or cancel.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class DeleteStatusCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final StatusDetailActivity activity;
    final MDButton positiveButton;
    final MaterialDialog dialog;
    final MDButton negativeButton;

    DeleteStatusCallback(StatusDetailActivity activity, MDButton positiveButton, MaterialDialog dialog, MDButton negativeButton) {
        this.activity = activity;
        this.positiveButton = positiveButton;
        this.dialog = dialog;
        this.negativeButton = negativeButton;
    }

    @Override
    public void onSuccess(Object datas, Object extra) {
        activity.getIntent().putExtra("statusId", activity.statusId);
        // Hands the calling screen result code 1, with the removed status id in the intent extras.
        activity.setResult(1, activity.getIntent());
        positiveButton.setText(R.string.delete_success);
        // The 200 ms delay keeps the success label visible before DismissAndFinishTask closes the
        // dialog and the activity.
        new Handler().postDelayed(new DismissAndFinishTask(this), 200);
    }

    @Override
    public void onFailure(Object statusCode, Object errorResult) {
        // A null error result leaves the dialog and its buttons as they are.
        if (errorResult != null) {
            String error = SystemUtil.getErrorMessage(errorResult);
            SystemUtil.showToast(activity.mContext, String.format(activity.getString(R.string.error_delete_status_failed),
                    error));
            dialog.getBuilder().autoDismiss(true);
            negativeButton.setEnabled(true);
            positiveButton.setEnabled(true);
            positiveButton.setText(R.string.delete_status_confirm);
        }
    }
}
