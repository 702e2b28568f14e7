/*
 * Handles the reply to a create request sent from the create-player dialog: success closes the
 * dialog, shows a Snackbar and reloads the finance list, while failure shows the error dialog and
 * leaves the create dialog open for another try.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.design.widget.Snackbar;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class CreateMoneyCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final TeamMoneyActivity activity;

    CreateMoneyCallback(TeamMoneyActivity teamMoneyActivity) {
        this.activity = teamMoneyActivity;
    }

    public void onSuccess(Object tag, Object response) {
        activity.createPlayerDialog.dismiss();
        Snackbar.make(activity.mListView, "创建成功", Snackbar.LENGTH_LONG).show();
        activity.fetchFinances();
    }

    public void onFailure(Object tag, Object errorMsg) {
        SystemUtil.showFailureDialog(activity.mContext, errorMsg);
    }
}
