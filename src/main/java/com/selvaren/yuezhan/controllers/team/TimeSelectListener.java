/*
 * Saves a time chosen in the picker on the activity and shows it in the set-time field.
 */
package com.selvaren.yuezhan.controllers.team;

import com.bigkoo.pickerview.TimePickerView;
import com.selvaren.yuezhan.utils.DateUtil;

import java.util.Date;

class TimeSelectListener implements TimePickerView.OnTimeSelectListener {

    final TimePickerClickListener editor;

    TimeSelectListener(TimePickerClickListener editor) {
        this.editor = editor;
    }

    @Override
    public void onTimeSelect(Date date) {
        String text = DateUtil.getTime(date);
        // The stored value is parsed back from the formatted text, so it matches what the field
        // shows rather than the raw picked Date.
        editor.activity.selectedTime = DateUtil.getLongTime(text);
        editor.activity.mTvSetTime.setText(text);
    }
}
