package com.selvaren.yuezhan.controllers.court;

import android.view.View;

/**
 * The empty list's hint: opens the court creation screen.
 */
class CourtListAddClickListener implements View.OnClickListener {
    final CourtListActivity activity;

    CourtListAddClickListener(CourtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CourtCreateActivity.startInstance(activity);
    }
}
