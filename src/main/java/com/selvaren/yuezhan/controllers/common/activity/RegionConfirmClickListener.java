/*
 * Bound only to the city row that is already highlighted, so a second tap confirms it. The city is
 * stored again, and the activity saves the selection and finishes.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.view.View;

import com.selvaren.yuezhan.models.Region;

class RegionConfirmClickListener implements View.OnClickListener {
    final CitySelectorActivity.CityAdapter adapter;
    final Region region;

    RegionConfirmClickListener(CitySelectorActivity.CityAdapter adapter, Region region) {
        this.adapter = adapter;
        this.region = region;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedCity = region;
        adapter.activity.saveSelectionAndFinish();
    }
}
