/*
 * Click listener bound to a goal-and-assist row's plus button that hands the click to the row's
 * view holder. The butterknife debouncing base passes only the first of rapid repeated clicks on
 * to doClick.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoalAssistPlusClickListener extends DebouncingOnClickListener {
    final GameDetailGoalAssistFragment$ViewHolder$$ViewBinder binder;
    final GameDetailGoalAssistFragment.ViewHolder holder;

    GoalAssistPlusClickListener(GameDetailGoalAssistFragment$ViewHolder$$ViewBinder binder, GameDetailGoalAssistFragment.ViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        this.holder.onClickPlus();
    }
}
