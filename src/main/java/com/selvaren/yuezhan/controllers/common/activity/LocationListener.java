/*
 * Receives the one-shot location result for CitySelectorActivity. A nonzero error code marks
 * locating as failed. Otherwise the reported province and city names are looked up as stored
 * regions and the status becomes located, which updates the label.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.selvaren.yuezhan.models.Region;

class LocationListener implements AMapLocationListener {
    final CitySelectorActivity activity;

    LocationListener(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() != 0) {
            // 1: 定位失败
            activity.setLocateStatus(1);
        } else {
            //定位成功
            activity.locatedProvince = Region.getProvinceByName(aMapLocation.getProvince());
            // Each name is resolved on its own, so one of the two may match while the other does
            // not.
            activity.locatedCity = Region.getCityByName(aMapLocation.getCity());
            activity.setLocateStatus(2);
        }
    }
}
