/*
 * Handles the response to saving a subscription, closing the progress dialog first in both cases.
 * On success it shows a message chosen by whether subscribing was turned on or off, and it
 * finishes the activity once that message is dismissed. On failure it shows the error in a
 * snackbar and leaves the activity open.
 */
package com.selvaren.yuezhan.controllers.invitation;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import org.json.JSONObject;

class SubscribeSaveCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final InvitationSubscribeActivity activity;
    final MaterialDialog dialog;

    SubscribeSaveCallback(InvitationSubscribeActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object status, Object body) {
        dialog.dismiss();
        MaterialDialog successDialog = null;
        // The text follows the activity's subscribeEnabled flag, so turning the subscription on
        // and turning it off give different messages.
        if (activity.subscribeEnabled) {
            successDialog = SystemUtil.showMtrlDialog(
                    activity.mContext, "订阅成功",
                    "当有球队发布符合您定制的约战邀请时，系统将及时提醒您应战");
        } else {
            successDialog = SystemUtil.showMtrlDialog(
                    activity.mContext, "订阅关闭成功",
                    "您可能会错过好的比赛，建议开启订阅");
        }
        if (successDialog != null) {
            // The activity finishes only after the user closes this dialog, not at the moment the
            // save returns.
            successDialog.setOnDismissListener(new SubscribeDismissListener(SubscribeSaveCallback.this));
        }
    }

    @Override
    public void onFailure(Object status, Object error) {
        dialog.dismiss();
        SystemUtil.showError(
                activity.mContext, SystemUtil.ShowAs.SHOW_AS_SNACKBAR,
                R.string.error_subscribe_failed_pattern, (JSONObject) error
        );
    }
}
