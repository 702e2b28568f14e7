/*
 * Click handler for the court-selection row. It opens the multi-select court screen and passes it
 * the subscribe activity's context and its current list of selected courts.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import com.selvaren.yuezhan.controllers.court.CourtMultiSelectorActivity;

class CourtSelectClickListener implements View.OnClickListener {
    final InvitationSubscribeActivity.CourtSelectViewHolder holder;
    final InvitationSubscribeActivity activity ;

    CourtSelectClickListener(InvitationSubscribeActivity.CourtSelectViewHolder holder, InvitationSubscribeActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity is reached through the holder rather than through this listener's own
        // activity field.
        CourtMultiSelectorActivity.startInstance(
                holder.activity.mContext,
                holder.activity.selectedCourts
        );
    }
}
