/*
 * Forwards a debounced tap in the team info header to the view holder's onClickStatus; the Butter
 * Knife base class drops further taps until its re-enable post has run on the main thread.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StatusClickListener extends DebouncingOnClickListener {
    final TeamMainFragment.TeamInfoViewHolder holder;
    final TeamMainFragment$TeamInfoViewHolder$$ViewBinder binder;

    StatusClickListener(TeamMainFragment$TeamInfoViewHolder$$ViewBinder b, TeamMainFragment.TeamInfoViewHolder teamInfoViewHolder) {
        this.binder = b;
        this.holder = teamInfoViewHolder;
    }

    public void doClick(View view) {
        holder.onClickStatus();
    }
}
