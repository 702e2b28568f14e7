/*
 * Loads the user's existing subscription into the subscribe activity. With no body the
 * subscription is cleared and the items refresh with their defaults. Otherwise the parsed
 * Subscription fills the start and end times, the selected weeks and the selected courts, and then
 * the items refresh with its on flag. The progress dialog is closed on both success and failure,
 * and a failure shows a toast.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.models.invitation.Subscription;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.Collections;

import org.json.JSONObject;

class SubscriptionFetchCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final InvitationSubscribeActivity activity;
    final MaterialDialog dialog;

    SubscriptionFetchCallback(InvitationSubscribeActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object status, Object body) {
        dialog.dismiss();
        if (body == null) {
            // 无订阅记录
            activity.subscription = null;
            activity.refreshItems(true);// 修改订阅记录时间到默认值
        } else {
            // 存在订阅记录
            activity.subscription = YZGson.getInstance().fromJson(body.toString(), Subscription.class);

            activity.startTime = activity.subscription.getStartTime();
            // Any start time that does not split into exactly two parts on ':' is replaced.
            // Example: "0930" gives one part and becomes "00:00".
            if (TextUtils.split(activity.startTime, ":").length != 2) {
                activity.startTime = "00:00";// 服务器格式错误 采用默认值修正
            }
            activity.endTime = activity.subscription.getEndTime();
            // The end time gets the same check, with "23:59" as its fallback.
            if (TextUtils.split(activity.endTime, ":").length != 2) {
                activity.endTime = "23:59";// 服务器格式错误 采用默认值修正
            }
            // Weeks and courts are cleared before they are filled, so earlier selections are
            // replaced rather than merged. Weeks arrive as a comma-separated string, so "1,3,5"
            // adds three entries.
            activity.selectedWeeks.clear();
            String[] weeksIdxArray = TextUtils.split(activity.subscription.getWeeks(), ",");
            Collections.addAll(activity.selectedWeeks, weeksIdxArray);
            activity.selectedCourts.clear();
            activity.selectedCourts.addAll(activity.subscription.getCourts());
            activity.refreshItems(activity.subscription.isOn());// 修改订阅开关到服务器返回值
        }
    }

    @Override
    public void onFailure(Object status, Object error) {
        dialog.dismiss();
        SystemUtil.showError(activity.mContext, SystemUtil.ShowAs.SHOW_AS_TOAST,
                R.string.error_fetch_subscription_pattern, (JSONObject) error);
    }
}
