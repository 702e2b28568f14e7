/*
 * Opens a time picker for AddMoneyActivity after hiding the keyboard for the remark and amount
 * fields and clearing their focus. The picker is created once and stored on the activity, and
 * later clicks show it again.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import com.selvaren.yuezhan.utils.DateUtil;
import com.selvaren.yuezhan.utils.SystemUtil;

class TimePickerClickListener implements View.OnClickListener {
    final AddMoneyActivity activity;

    TimePickerClickListener(AddMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both fields are closed and unfocused so the keyboard doesn't stay over the picker.
        SystemUtil.dismissKeyboard(activity.mContext, activity.mEdtRemark);
        SystemUtil.dismissKeyboard(activity.mContext, activity.mEdtSetMoney);
        activity.mEdtRemark.clearFocus();
        activity.mEdtSetMoney.clearFocus();

        // Created lazily on the first click, with a TimeSelectListener that refers back to this
        // listener.
        if (activity.timePicker == null) {
            activity.timePicker = DateUtil.showTimePicker(activity.mContext, new TimeSelectListener(this));
        } else {
            activity.timePicker.show();
        }
    }
}
