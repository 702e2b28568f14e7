/*
 * Forwards a tap on a settings row to the owning activity's onClickItem with that row's item id,
 * reaching the activity through the adapter.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.view.View;

class SettingItemClickListener implements View.OnClickListener {
    final BaseSettingsActivity.SettingsAdapter adapter;
    final BaseSettingsActivity.SettingItem item;


    SettingItemClickListener(BaseSettingsActivity.SettingsAdapter adapter, BaseSettingsActivity.SettingItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onClickItem(item.itemId);
    }
}
