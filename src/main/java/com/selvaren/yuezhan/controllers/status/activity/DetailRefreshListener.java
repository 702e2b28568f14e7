/*
 * Swipe-to-refresh listener for the status detail screen. It asks the activity to reload the
 * status with both flags set.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final StatusDetailActivity activity;

    DetailRefreshListener(StatusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadStatus(true, true);
    }
}
