/*
 * Handles the reply to an add-money request for AddMoneyActivity. Success closes the screen and
 * returns RESULT_OK (-1) to the activity that started it. Failure leaves the screen open and shows
 * the error in a dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class AddMoneyCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final AddMoneyActivity activity;

    AddMoneyCallback(AddMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object statusCode, Object responseObj) {
        this.activity.setResult(-1);
        this.activity.finish();
    }

    @Override
    public void onFailure(Object statusCode, Object responseObj) {
        SystemUtil.showFailureDialog(this.activity.mContext, responseObj);
    }
}
