/*
 * Lets the user place a new court on an AMap map and submit it. The map uses this activity as its
 * location source, so turning on the location layer leads to activate, which starts a
 * high-accuracy fix. onLocationChanged then drops a draggable marker, fills the address box,
 * stores the fix and matches the province, city and district names to local Region rows. Dragging
 * the marker reverse-geocodes its new point and updates the address and regions. The save menu
 * item checks the name and address, then posts them with the region ids and the stored fix's
 * coordinates.
 */
package com.selvaren.yuezhan.controllers.court;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.activeandroid.query.Select;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.Region;
import com.selvaren.yuezhan.service.APICourtRequest;
import com.selvaren.yuezhan.utils.Pref;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CourtCreateActivity extends YZBaseFragmentActivity
        implements AMapLocationListener, AMap.OnMarkerDragListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {

    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * This is the fix from onLocationChanged, moved to the marker's point when a drag ends.
     * submitCourt reads its latitude and longitude.
     */
    private AMapLocation location;
    /**
     * These are Region rows matched by exact region_name from the latest fix or reverse-geocode.
     * Each one is null when no row has that name.
     */
    private Region provinceRegion;
    private Region cityRegion;
    private Region districtRegion;

    /**
     * The request code is the ordinal of CREATE_COURT, so the caller's onActivityResult must
     * compare against that same ordinal.
     */
    public static void startInstance(Activity context) {
        context.startActivityForResult(new Intent(context, CourtCreateActivity.class),
                Constants.RequestCode.CREATE_COURT.ordinal());
    }

    private MapView mapView;
    private Toolbar toolbar;
    private EditText nameEdit, addressEdit;
    /**
     * This is the map-side listener received in activate. It is non-null only between activate and
     * deactivate.
     */
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        mapView = (MapView) findViewById(R.id.map);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        nameEdit = (EditText) findViewById(R.id.edtBallPlaceNameMap);
        addressEdit = (EditText) findViewById(R.id.edtBallPlaceAddressMap);
        // The MapView's lifecycle is forwarded here and in onResume, onPause, onSaveInstanceState
        // and onDestroy. onCreate must run before setupStatusBar calls getMap.
        mapView.onCreate(savedInstanceState);
        setupStatusBar();
    }


    @Override
    protected void bindParam(Bundle savedInstanceState) {

    }

    /**
     * Fetches the map once and wires its listeners, then creates the geocoder whose results come
     * back to onRegeocodeSearched.
     */
    private void setupStatusBar() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMapListeners();
        }
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }


    /**
     * Making this activity the location source is what lets the map call activate and deactivate.
     */
    private void setupMapListeners() {
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerDragListener(this);// 对amap添加Maker拖动事件监听器
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Releases the location client. Because deactivate sets the client to null, a later
        // activate builds a new one.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Runs for each fix the client delivers. A fix that arrives after deactivate is dropped,
     * because the listener is then null.
     */
    public void onLocationChanged(AMapLocation location) {
        if (locationChangedListener != null && location != null) {
            provinceRegion = (Region) new Select().from(Region.class).where("region_name = ?", location.getProvince())
                    .executeSingle();
            cityRegion = (Region) new Select().from(Region.class).where("region_name = ?", location.getCity())
                    .executeSingle();
            districtRegion = (Region) new Select().from(Region.class).where("region_name = ?", location.getDistrict())
                    .executeSingle();

            // Error code 0 means a successful fix, and only then is the blue dot shown. A failed
            // fix is logged and skipped, and locating goes on.
            if (location.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(location); //显示系统小蓝点
            } else {
                Log.e("AmapErr", "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
                return;
            }
            //移动到坐标并缩放
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            ArrayList<BitmapDescriptor> list = new ArrayList();
            list.add(BitmapDescriptorFactory.defaultMarker(0.0F));
            // Anchor 0.5, 0.5 centres the icon on the point. Making it draggable lets a long press
            // move it, which ends in onMarkerDragEnd.
            aMap.addMarker(new MarkerOptions().anchor(0.5F, 0.5F)
                    .position(new LatLng(latitude, longitude)).title("创建球场").snippet("长按拖动选择地址")
                    .icons(list).draggable(true));
            //编辑文字
            addressEdit.setText(location.getAddress() + "附近");
            this.location = location;
            // CameraPosition takes target, zoom, tilt and bearing, so this shows the fix at zoom
            // 18, tilt 0 and bearing 30.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(latitude, longitude), 18, 0, 30));
            aMap.moveCamera(cameraUpdate);
            // Stopping after the first handled fix keeps later updates from adding another marker
            // each time.
            locationClient.stopLocation();
        }
    }

    /**
     * 激活定位
     */
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is built and started only when none
        // exists, so repeated calls never start a second client.
        locationChangedListener = listener;
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //初始化定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void deactivate() {
        // Clearing the listener first turns any late onLocationChanged call into a no-op.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Only the final position of a drag is used; the start and in-progress callbacks do
        // nothing.
        LatLng latLng = marker.getPosition();
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        if (location != null) {
            location.setLatitude(latitude);
            location.setLongitude(longitude);
        }
        getAddress(new LatLonPoint(latitude, longitude));
    }

    public void getAddress(LatLonPoint latLonPoint) {
        // Searches within 200 meters of the point, using AMap's own coordinate system. The result
        // arrives later in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    private MaterialDialog progressDialog;

    /**
     * Creates the dialog on the first show, reuses it on later shows, and dismisses it when onOff
     * is false.
     */
    private void toggleProgress(boolean onOff) {
        if (progressDialog == null && onOff) {
            progressDialog = SystemUtil.showMtrlProgress(getApplicationContext());
        } else if (progressDialog != null && onOff) {
            progressDialog.show();
        } else if (!onOff) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Code 0 is success. Codes 27 and 32 show the network and key error strings, and any other
        // code shows a generic error.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                // Adds the same suffix as onLocationChanged, so the address text has one form
                // whichever way it was set.
                String addressName = regeocodeAddress.getFormatAddress() + "附近";

                // Re-matching regions from the geocoded names replaces those from the first fix,
                // so the ids that get submitted follow the dragged marker.
                provinceRegion = (Region) new Select().from(Region.class)
                        .where("region_name = ?", regeocodeAddress.getProvince()).executeSingle();
                cityRegion = (Region) new Select().from(Region.class)
                        .where("region_name = ?", regeocodeAddress.getCity()).executeSingle();
                districtRegion = (Region) new Select().from(Region.class)
                        .where("region_name = ?", regeocodeAddress.getDistrict()).executeSingle();

                addressEdit.setText(addressName);
            } else {
                SystemUtil.showToast(this, R.string.no_result);
            }
        } else if (rCode == 27) {
            SystemUtil.showToast(this, R.string.error_network);
        } else if (rCode == 32) {
            SystemUtil.showToast(this, R.string.error_key);
        } else {
            SystemUtil.showToast(this, R.string.error_other);

        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.comment, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here, and super is called for every item.
        if (item.getItemId() == R.id.action_save_comment) {
            String name = nameEdit.getText().toString(), address = addressEdit.getText().toString();
            // The checks catch only exactly empty text, so a name made of spaces still reaches
            // submitCourt.
            if (name.equals("")) {
                Snackbar.make(toolbar, R.string.error_court_name_null, Snackbar.LENGTH_LONG).show();
            } else if (address.equals("")) {
                Snackbar.make(toolbar, R.string.error_court_address_null, Snackbar.LENGTH_LONG).show();
            } else {
                submitCourt(name, address);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitCourt(String name, String address) {
        // province_id is always put. city_id and district_id are left out when no Region row
        // matched, and lat and lon come from the stored fix. Without a fix (no region matched)
        // the court is saved with the province and city the app is set to, and without
        // coordinates.
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            params.put("address", address);
            params.put("province_id", provinceRegion != null ? provinceRegion.getRegion_id()
                    : Pref.getInt("city.provinceId", mContext));
            if (cityRegion != null)
                params.put("city_id", cityRegion.getRegion_id());
            else if (provinceRegion == null)
                params.put("city_id", Pref.getInt("city.cityId", mContext));
            if (districtRegion != null)
                params.put("district_id", districtRegion.getRegion_id());
            if (location != null) {
                params.put("lat", location.getLatitude());
                params.put("lon", location.getLongitude());
            }

        } catch (JSONException e) {
            // A JSONException is only printed. The request below is still sent with whatever keys
            // were put before the failure.
            e.printStackTrace();
        }
        // The reply goes to a CourtCreateCallback that holds this activity.
        APICourtRequest.addCourt(mContext, params, new CourtCreateCallback(this));
    }


}
