/*
 * Debounced click handler that passes the tapped view, cast to ImageView through the finder, to
 * PlayerPositionActivity.onClickPosition. The debouncing base class filters rapid repeat taps.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class PlayerPositionClickNinth extends DebouncingOnClickListener {
    PlayerPositionClickNinth(final PlayerPositionActivity$$ViewBinder binder, final PlayerPositionActivity activity, final ButterKnife.Finder finder) {
        this.binder = binder;
        this.activity = activity;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // castParam uses the method names and indexes only to report a failed cast.
        activity.onClickPosition((ImageView) finder.castParam(view, "doClick", 0, "onClickPosition", 0));
    }

    final ButterKnife.Finder finder;
    final PlayerPositionActivity activity;
    final PlayerPositionActivity$$ViewBinder binder;
}
