/*
 * Debounced click handler that sends taps on the subscription switch row to its view holder's
 * onClickSwitch.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubscribeSwitchClickListener extends DebouncingOnClickListener {
    final InvitationSubscribeActivity$SubscribeSwitchViewHolder$$ViewBinder binder;
    final InvitationSubscribeActivity.SubscribeSwitchViewHolder holder;

    SubscribeSwitchClickListener(InvitationSubscribeActivity$SubscribeSwitchViewHolder$$ViewBinder binder, InvitationSubscribeActivity.SubscribeSwitchViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onClickSwitch();
    }
}
