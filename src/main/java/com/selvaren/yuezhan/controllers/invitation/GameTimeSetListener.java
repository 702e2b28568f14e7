/*
 * Receives the time chosen in the game-time picker and has the view holder check it against the
 * other bound. If the check fails it shows an error dialog. Otherwise it stores the time as
 * zero-padded HH:mm in the subscribe activity's start or end time and redraws the activity's
 * items.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.app.TimePickerDialog;
import android.os.Build;
import android.widget.TimePicker;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.Locale;

class GameTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final InvitationSubscribeActivity.GameTimeViewHolder holder;
    final InvitationSubscribeActivity activity;

    GameTimeSetListener(InvitationSubscribeActivity.GameTimeViewHolder holder, InvitationSubscribeActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        // Below API 21 the callback is ignored while the picker view is still shown on screen.
        if (Build.VERSION.SDK_INT < 21 && view.isShown()) {
            return;
        }
        // The bound being edited is read from the start-time button's selected state: selected
        // means start time, otherwise end time.
        boolean isStartTime = holder.btnStartTime.isSelected();
        boolean validateCheck = holder.isTimeValid(isStartTime, hourOfDay, minute);
        if (!validateCheck) {
            // 设置不通过
            SystemUtil.showMtrlDialog(
                    holder.activity.mContext, "时间设置失败",
                    holder.activity.getString(R.string.error_start_time_earlier_than_end_time)
            );
        } else {
            // 设置通过
            if (isStartTime) {
                // Example: hour 9, minute 5 gives "09:05".
                holder.activity.startTime = String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute);
            } else {
                holder.activity.endTime = String.format(Locale.CHINA, "%02d:%02d", hourOfDay, minute);
            }
            // Redraws the rows so the new time appears. The boolean is the same argument that the
            // fetch callback fills from the subscription's on flag.
            holder.activity.refreshItems(true);
        }
    }
}
