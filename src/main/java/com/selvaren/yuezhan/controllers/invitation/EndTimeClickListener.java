/*
 * Debounced click handler that sends taps on the end-time control to the game-time view holder's
 * onClickEndTime.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EndTimeClickListener extends DebouncingOnClickListener {
    final InvitationSubscribeActivity$GameTimeViewHolder$$ViewBinder binder;
    final InvitationSubscribeActivity.GameTimeViewHolder holder;

    EndTimeClickListener(InvitationSubscribeActivity$GameTimeViewHolder$$ViewBinder binder, InvitationSubscribeActivity.GameTimeViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onClickEndTime();
    }
}
