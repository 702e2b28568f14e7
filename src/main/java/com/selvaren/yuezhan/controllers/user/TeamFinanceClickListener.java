/*
 * Sends a click on the finance view to the holder's onClickFinance. DebouncingOnClickListener is
 * used so that a second tap is dropped until the first click's reset has been posted.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TeamFinanceClickListener extends DebouncingOnClickListener {
    final PlayerMainFragment$TeamViewHolder$$ViewBinder binder;
    final PlayerMainFragment.TeamViewHolder target;

    @Override
    public void doClick(View view) {
        target.onClickFinance(view);
    }

    TeamFinanceClickListener(PlayerMainFragment$TeamViewHolder$$ViewBinder teamviewholder_viewbinder, PlayerMainFragment.TeamViewHolder teamviewholder) {
        super();
        binder = teamviewholder_viewbinder;
        target = teamviewholder;
    }
}
