package com.selvaren.yuezhan.controllers.invitation;

import com.bigkoo.pickerview.TimePickerView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.Date;

/**
 * Takes the picked kick-off time; a time already past is refused.
 */
class InvitationTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    final CreateInvitationActivity activity;

    InvitationTimeSelectListener(CreateInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        if (date.getTime() < System.currentTimeMillis()) {
            SystemUtil.showToast(activity.mContext, R.string.error_invitation_time_past);
            return;
        }
        activity.openTime = date;
        activity.refreshForm();
    }
}
