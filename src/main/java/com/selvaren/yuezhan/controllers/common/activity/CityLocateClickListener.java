/*
 * Handles taps on the current-city row, confirming the located regions only after a successful fix
 * matched both a stored province and city.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.view.View;

class CityLocateClickListener implements View.OnClickListener {
    final CitySelectorActivity activity;


    CityLocateClickListener(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 2: 定位成功
        if (activity.locateStatus != 2 || activity.locatedProvince == null || activity.locatedCity == null)
            return;
        // A complete manual selection still wins inside this call.
        activity.saveSelectionAndFinish();
    }
}
