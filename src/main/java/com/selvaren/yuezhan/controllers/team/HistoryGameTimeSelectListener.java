/*
 * Checks the time picked for a history game and rejects a time in the future. An accepted time is
 * written both to the list item's subtitle and to the game's open_time, and then the list redraws.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.selvaren.yuezhan.models.game.HistoryInfoItem;
import com.selvaren.yuezhan.utils.DateUtil;

import java.util.Date;

class HistoryGameTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    final CreateHistoryGameActivity activity;
    final HistoryInfoItem item;

    HistoryGameTimeSelectListener(CreateHistoryGameActivity activity, HistoryInfoItem historyInfoItem) {
        this.activity = activity;
        this.item = historyInfoItem;
    }

    @Override
    public void onTimeSelect(Date date) {
        long currentTime = new Date().getTime();
        String time = DateUtil.getTime(date);
        // The date is formatted by DateUtil.getTime and parsed back. The comparison and the stored
        // value therefore use the precision of that string rather than the raw Date.
        long selectTime = DateUtil.getLongTime(time).longValue();
        if (currentTime < selectTime) {
            View contentView = this.activity.findViewById(android.R.id.content);
            assert contentView != null;
            Snackbar.make(contentView, "选择时间不能大于当前时间", 0).show();
            return;
        }
        this.item.subTitle = time;
        // open_time is kept in seconds: 90500 ms becomes 90 by integer division.
        this.activity.historyGame.setOpen_time(selectTime / 1000);
        this.activity.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
