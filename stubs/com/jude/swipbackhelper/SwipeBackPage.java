/*
 * Stand-in for the SwipeBackHelper library's per-activity page (library not served by any Maven
 * registry); not the real library. Holds the swipe-back setting of one activity; no gesture is
 * handled.
 */
package com.jude.swipbackhelper;

import android.app.Activity;

public final class SwipeBackPage {

    final Activity activity;
    private boolean swipeBackEnable = true;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    /**
     * Turns swipe-to-close on or off for this activity (on by default). Returns this for chaining.
     */
    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
        return this;
    }
}
