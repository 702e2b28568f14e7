/*
 * Handles the reply to deleting a virtual finance account: success shows a toast and reloads the
 * finances so the removed row disappears, and failure shows the error dialog.
 */
package com.selvaren.yuezhan.controllers.team;

import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

class DeleteAccountCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final TeamMoneyActivity activity;

    DeleteAccountCallback(TeamMoneyActivity teamMoneyActivity) {
        this.activity = teamMoneyActivity;
    }

    public void onSuccess(Object tag, Object response) {
        SystemUtil.showToast(activity.mContext, "删除虚拟经费账户成功");
        activity.fetchFinances();
    }

    public void onFailure(Object tag, Object errorMsg) {
        SystemUtil.showFailureDialog(activity.mContext, errorMsg);
    }
}
