/*
 * Registered on the main tab host. On each switch it passes the new tab's title, which is the tag
 * set in addTab, to every fragment directly in the activity's manager that implements
 * OnTabChangeListener, whether that fragment is shown or not.
 */
package com.selvaren.yuezhan.controllers;

import android.support.v4.app.Fragment;
import android.widget.TabHost;

/**
 * Tells every tab fragment which tab (by its title) is now shown.
 */
class TabChangeForwarder implements TabHost.OnTabChangeListener {
    final MainTabActivity activity;

    TabChangeForwarder(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabTitle) {
        // FragmentTabHost commits the new tab's fragment just before this listener runs. Running
        // pending transactions first puts that fragment in the list.
        activity.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabHost.OnTabChangeListener) {
                ((TabHost.OnTabChangeListener) fragment).onTabChanged(tabTitle);
            }
        }
    }
}
