/*
 * Stand-in for the Android-PickerView library's TimePickerView (wheel date/time picker; not served
 * by any Maven registry); not the real library. A small AlertDialog holding Android's own
 * DatePicker and TimePicker in spinner mode; Type decides which of the two show, and OK reports
 * the chosen moment (seconds 0) to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /** Which fields the picker offers. */
    public enum Type {
        /** Year, month, day, hour and minute. */
        ALL,
        /** Year, month and day; the time of day stays as set by setTime. */
        YEAR_MONTH_DAY,
        /** Hour and minute; the date stays as set by setTime. */
        HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final LinearLayout content;
    private AlertDialog dialog;
    private boolean cancelable = true;
    private boolean cyclic;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        // No style: both pickers then take their spinner layout, whatever the theme says.
        datePicker = new DatePicker(context, null, 0, 0);
        datePicker.setCalendarViewShown(false);
        timePicker = new TimePicker(context, null, 0, 0);
        timePicker.setIs24HourView(true);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(datePicker, params);
        content.addView(timePicker, params);
        datePicker.setVisibility(type == Type.HOURS_MINS ? View.GONE : View.VISIBLE);
        timePicker.setVisibility(type == Type.YEAR_MONTH_DAY ? View.GONE : View.VISIBLE);
        setTime(new Date());
    }

    /**
     * Limits the date to 1 January of startYear through 31 December of endYear.
     */
    public void setRange(int startYear, int endYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
        long min = calendar.getTimeInMillis();
        calendar.clear();
        calendar.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
        long max = calendar.getTimeInMillis();
        // Widen first so that the new bounds never cross the old ones.
        datePicker.setMinDate(Math.min(min, datePicker.getMinDate()));
        datePicker.setMaxDate(max);
        datePicker.setMinDate(min);
    }

    /**
     * Shows date instead of the current choice; a date outside the range is pulled into it.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Whether the wheels run round from their last value to their first. Android's spinners decide
     * this themselves (they wrap when they hold more values than they show), so the flag is only
     * kept.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * Whether Back or a touch outside closes the picker without a choice.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the picker; showing it again keeps the last choice.
     */
    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setView(content)
                    .setPositiveButton(android.R.string.ok, new ConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The moment the pickers show, seconds and milliseconds 0.
     */
    private Date selectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        return calendar.getTime();
    }

    private static final class ConfirmListener implements DialogInterface.OnClickListener {
        private final TimePickerView view;

        ConfirmListener(TimePickerView view) {
            this.view = view;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Pending typed input in a spinner is committed before the values are read.
            view.datePicker.clearFocus();
            view.timePicker.clearFocus();
            if (view.listener != null) {
                view.listener.onTimeSelect(view.selectedDate());
            }
        }
    }
}
