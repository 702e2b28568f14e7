/*
 * Click listener bound to a player score row's plus button that hands the click to the row's view
 * holder. The butterknife debouncing base passes only the first of rapid repeated clicks on to
 * doClick.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayerScorePlusClickListener extends DebouncingOnClickListener {
    final GameDetailPlayerScoreFragment$ViewHolder$$ViewBinder binder;
    final GameDetailPlayerScoreFragment.ViewHolder holder;

    PlayerScorePlusClickListener(GameDetailPlayerScoreFragment$ViewHolder$$ViewBinder binder, GameDetailPlayerScoreFragment.ViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        this.holder.onClickPlus();
    }
}
