/*
 * Stores regions fetched from the server in the local ActiveAndroid database. Each region in the
 * "regions" array is looked up by region_id. If no row matches it is saved as a new row; otherwise
 * its data is loaded onto the existing row, which is then saved. All writes run in one
 * transaction. Failures are handed to a task run on the UI thread of the fragment's activity.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.app.Activity;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.selvaren.yuezhan.models.Region;
import com.selvaren.yuezhan.models.YZGson;
import com.selvaren.yuezhan.service.ICHttpManager;

import java.util.List;

import org.json.JSONObject;

class RegionSyncCallback implements ICHttpManager.HttpServiceRequestCallBack {

    final InvitationMainFragment fragment;

    RegionSyncCallback(InvitationMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object status, Object body) {
        if (body != null) {
            JSONObject responseJson = (JSONObject) body;
            // A null body, a missing array or an empty array leaves the database untouched.
            if (responseJson.optJSONArray("regions") != null && responseJson.optJSONArray("regions").length() != 0) {

                Gson gsonUtil = YZGson.getInstance();
                List<Region> regionList = gsonUtil.fromJson(responseJson.optJSONArray("regions").toString(), (new RegionListType(this)).getType());
                Region tempRegion;
                try {
                    // The transaction commits every row together. endTransaction in finally
                    // discards the writes if an exception escapes before setTransactionSuccessful.
                    ActiveAndroid.beginTransaction();
                    for (Region region : regionList) {
                        // Example: a region_id with no stored row is inserted, and the same id on
                        // the next sync updates that row instead of adding another.
                        tempRegion = new Select().from(Region.class).where("region_id=?", region.getRegion_id()).executeSingle();
                        if (tempRegion == null) {
                            region.save();
                            continue;
                        }
                        tempRegion.load(region);
                        tempRegion.save();
                    }
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }

            }
        }
    }

    @Override
    public void onFailure(Object status, Object error) {
        // Failure is posted to the UI thread; getActivity() returns null once the fragment is
        // detached, in which case nothing is posted.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(
                new RegionSyncFailureTask(RegionSyncCallback.this, error)
        );
    }
}
