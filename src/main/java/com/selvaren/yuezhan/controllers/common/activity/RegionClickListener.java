package com.selvaren.yuezhan.controllers.common.activity;

import android.view.View;

import com.selvaren.yuezhan.models.Region;

class RegionClickListener implements View.OnClickListener {
    final CitySelectorActivity.CityAdapter adapter;
    final Region region;

    RegionClickListener(CitySelectorActivity.CityAdapter adapter, Region region) {
        this.adapter = adapter;
        this.region = region;
    }

    @Override
    public void onClick(View v) {
        // Records the city and redraws the highlight; nothing saves or finishes here.
        adapter.activity.selectedCity = region;
        adapter.notifyDataSetChanged();
    }
}
