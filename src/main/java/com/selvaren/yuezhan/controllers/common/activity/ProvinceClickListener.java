/*
 * Handles a tap on a province row. It stores the province as the activity's selection, loads that
 * province's cities into the city list, then redraws the province list so the highlight moves to
 * the tapped row.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.view.View;

import com.selvaren.yuezhan.models.Region;

class ProvinceClickListener implements View.OnClickListener {
    final CitySelectorActivity.ProvinceAdapter adapter;
    final Region region;

    ProvinceClickListener(CitySelectorActivity.ProvinceAdapter adapter, Region region) {
        this.adapter = adapter;

        this.region = region;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedProvince = region;
        adapter.activity.loadCities(region.getRegion_id());
        adapter.activity.lvProvince.getAdapter().notifyDataSetChanged();
    }
}
