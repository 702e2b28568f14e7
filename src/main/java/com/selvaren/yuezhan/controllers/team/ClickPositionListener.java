/*
 * Forwards a debounced click to PlayerPositionActivity.onClickPosition, casting the clicked View
 * to ImageView through the ButterKnife finder passed in by the activity's view binder.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class ClickPositionListener extends DebouncingOnClickListener {

    final PlayerPositionActivity$$ViewBinder binder;

    final PlayerPositionActivity activity;

    final ButterKnife.Finder finder;

    ClickPositionListener(PlayerPositionActivity$$ViewBinder binder, PlayerPositionActivity activity, ButterKnife.Finder finder) {
        this.binder = binder;
        this.activity = activity;
        this.finder = finder;
    }

    @Override public void doClick(View view) {
        // castParam checks the cast and names the calling and target methods and argument indexes
        // in its error when the view is not an ImageView.
        activity.onClickPosition(this.finder.<ImageView>castParam(view, "doClick", 0, "onClickPosition", 0));
    }
}
