/*
 * Handles the reply to publishing a team announcement from TeamSettingsActivity. Both outcomes
 * dismiss the progress dialog first, so it does not stay on screen. Success then confirms with a
 * Snackbar, and failure shows the error in a dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class AnnouncementPublishCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final TeamSettingsActivity activity;
    final MaterialDialog progressDialog;

    AnnouncementPublishCallback(TeamSettingsActivity activity, MaterialDialog materialDialog) {
        this.activity = activity;
        this.progressDialog = materialDialog;
    }

    @Override
    public void onSuccess(Object statusCode, Object responseObj) {
        this.progressDialog.dismiss();
        // The Snackbar is anchored to the window's root content view rather than to a particular
        // widget.
        View contentView = this.activity.findViewById(android.R.id.content);
        assert contentView != null;
        Snackbar.make(contentView, "发布公告成功", 0).show();
    }

    @Override
    public void onFailure(Object statusCode, Object responseObj) {
        this.progressDialog.dismiss();
        SystemUtil.showFailureDialog(this.activity.mContext, responseObj);
    }
}
