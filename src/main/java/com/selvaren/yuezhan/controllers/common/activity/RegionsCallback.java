/*
 * Handles the region download that CitySelectorActivity starts. On success, the regions array is
 * parsed with Gson and each row is upserted by region_id inside one database transaction. On
 * failure, a FailureRunnable is posted to the UI thread.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.selvaren.yuezhan.models.Region;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.ICHttpManager;

import java.util.List;

import org.json.JSONObject;

/**
 * Saves downloaded regions into the local table, then reloads the activity's provinces.
 */
class RegionsCallback implements ICHttpManager.HttpServiceRequestCallBack {
    final CitySelectorActivity activity;


    RegionsCallback(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object tag, Object object) {
        // A null response, or a missing or empty regions array, returns without reloading, so the
        // province list stays empty.
        if (object != null) {
            JSONObject json = (JSONObject) object;
            if (json.optJSONArray("regions") == null || json.optJSONArray("regions").length() == 0)
                return;
            List<Region> list = YZGson.getInstance().fromJson(json.optJSONArray("regions").toString(), new RegionListTypeToken(this).getType());
            try {
                ActiveAndroid.beginTransaction();
                for (Region region : list) {
                    // Each region is looked up by id. New ids are inserted, and known ones are
                    // overwritten through load and saved again, so repeated downloads create no
                    // duplicate rows.
                    Region local = new Select().from(Region.class).where("region_id=?", region.getRegion_id()).executeSingle();
                    if (local == null) {
                        region.save();
                    } else {
                        local.load(region);
                        local.save();
                    }
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                // endTransaction runs even if a save throws; without setTransactionSuccessful all
                // writes in the batch are rolled back.
                ActiveAndroid.endTransaction();
            }
            // Runs after the transaction has ended, so the reload reads the committed rows.
            activity.loadProvinces();
        }
    }

    @Override
    public void onFailure(Object tag, Object object) {
        activity.runOnUiThread(new FailureRunnable(this, object));
    }
}
