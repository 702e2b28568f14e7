package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

/**
 * 选择一周的日期进行点击、取消选择
 */
class WeekItemClickListener implements View.OnClickListener {

    /**
     * 参数
     */
    final
    InvitationSubscribeActivity.WeekViewHolder weekViewHolder;
    final
    InvitationSubscribeActivity activity;

    /**
     * 选择一周的日期进行点击、取消选择
     */
    WeekItemClickListener(InvitationSubscribeActivity.WeekViewHolder weekViewHolder, InvitationSubscribeActivity activity) {
        this.weekViewHolder = weekViewHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The row is matched to a Week by its displayed title, so titles must stay unique and
        // equal to Week.title.
        String dayName = this.weekViewHolder.tvTitle.getText().toString();
        // If no title matches, the empty string is toggled in selectedWeeks like any other key.
        String dayIndex = "";
        for (InvitationSubscribeActivity.Week currentDay : InvitationSubscribeActivity.Week.values()) {
            if (currentDay.title.equals(dayName)) {
                dayIndex = String.valueOf(currentDay.value);
                break;
            }
        }
        // Selection is a toggle: a second click on the same day removes it again.
        if (this.weekViewHolder.activity.selectedWeeks.contains(dayIndex)) {
            this.weekViewHolder.activity.selectedWeeks.remove(dayIndex);
        } else {
            this.weekViewHolder.activity.selectedWeeks.add(dayIndex);
        }
        // Only this row is redrawn so its selected state reflects the new set.
        int position = this.weekViewHolder.getAdapterPosition();
        this.weekViewHolder.activity.recyclerView.getAdapter().notifyItemChanged(position);
    }
}
