/*
 * Lets the user pick a province and then a city from regions stored in the local table, or take
 * the city found by a one-shot location fix, and returns that choice as the activity result.
 * onCreate binds the views, fills the province list and starts locating. A province tap loads its
 * cities, a first city tap highlights it, and a second tap on the same city confirms it. The
 * adapters and listener classes read and write the package-private fields selectedProvince,
 * selectedCity, locatedProvince, locatedCity and locateStatus, which form the shared state.
 * saveSelectionAndFinish stores the ids in preferences, sets the result, broadcasts CITY_CHANGED
 * and finishes.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.controllers.common.viewholder.TitleViewHolder;
import com.selvaren.yuezhan.models.Region;
import com.selvaren.yuezhan.service.APIPublicRequest;
import com.selvaren.yuezhan.utils.Pref;
import com.selvaren.yuezhan.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class CitySelectorActivity extends YZBaseFragmentActivity {

    /**
     * Values of locateStatus; LocationListener and CityLocateClickListener use the raw numbers 1
     * and 2, so these constants must keep those values.
     */
    private static final int LOCATING = 0;
    private static final int LOCATE_FAILED = 1;
    private static final int LOCATED = 2;
    /**
     * Extra keys under which the chosen province and city Region objects go into the result
     * intent.
     */
    public static final String RESULT_EXTRA_PROVINCE = "chooseProvince";
    public static final String RESULT_EXTRA_CITY = "chooseCity";

    /**
     * When false, back does nothing and the toolbar up arrow is hidden.
     */
    private boolean closeable;

    /**
     * Backing lists read by the two adapters; loadProvinces replaces both, and loadCities refills
     * cities in place.
     */
    private List<Region> provinces;
    private List<Region> cities;

    @Bind(R.id.lvProvince)
    RecyclerView lvProvince;
    @Bind(R.id.lvCity)
    RecyclerView lvCity;

    @Bind(R.id.tv_current_city)
    TextView tvCurrentLocation;
    @Bind(R.id.layout_current_city)
    LinearLayout layoutCurrentCity;

    /**
     * Created in startLocation during onCreate; onStop, onRestart and onDestroy call it without a
     * null check.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Set by the list click listeners; used for row highlighting and preferred over the located
     * pair when saving.
     */
    Region selectedProvince;
    Region selectedCity;
    /**
     * Filled by LocationListener from name lookups; code that reads them first checks each for
     * null.
     */
    Region locatedProvince;
    Region locatedCity;
    int locateStatus;

    /**
     * With a null requestCode the screen starts without a result; otherwise context is cast to
     * Activity so it can start for a result.
     */
    public static void startInstance(Context context, @Nullable Integer requestCode, boolean closeable) {
        Intent intent = new Intent(context, CitySelectorActivity.class);
        intent.putExtra("closeable", closeable);
        if (requestCode == null) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void bindParam(Bundle bundle) {
        // closeable stays false when the bundle or the key is absent.
        if (bundle != null && bundle.containsKey("closeable"))
            closeable = bundle.getBoolean("closeable");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loaction);
        ButterKnife.bind(this);
        // Order matters: initViews installs the adapters that loadProvinces notifies, and
        // startLocation creates the client the lifecycle methods use.
        initViews();
        loadProvinces();
        startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any pending fix once the screen is hidden; onRestart starts it again if no fix
        // arrived yet.
        mLocationClient.stopLocation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts only while still locating; after success or failure the client stays stopped.
        if (locateStatus == LOCATING) mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the activity itself is torn down.
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (closeable) finish();
    }

    private void initViews() {
        SystemUtil.setToolbar(this, R.string.ChooseCity);
        // The up arrow is hidden only when the screen is not closeable and an action bar exists.
        if (!closeable && getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Shows the locating text before the client is started.
        setLocateStatus(LOCATING);

        lvProvince.setLayoutManager(new LinearLayoutManager(mContext));
        lvProvince.setAdapter(new ProvinceAdapter());

        lvCity.setLayoutManager(new LinearLayoutManager(mContext));
        lvCity.setAdapter(new CityAdapter());

        layoutCurrentCity.setOnClickListener(new CityLocateClickListener(this));
    }

    /**
     * Provinces are rows with p_region_id=0. If none are stored, a download is requested, and the
     * callback loads them again once the rows are saved.
     */
    void loadProvinces() {
        // Both lists start fresh on every call, including the reload triggered by RegionsCallback.
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        List<Region> list = new Select().from(Region.class).where("p_region_id=0").execute();
        if (list == null || list.size() == 0) {
            requestRegions();
        } else {
            provinces.addAll(list);
        }
        // Notified in both branches, so an empty list is shown while a download runs.
        lvProvince.getAdapter().notifyDataSetChanged();
    }

    private void requestRegions() {
        // RegionsCallback saves whatever arrives and then calls loadProvinces again.
        APIPublicRequest.regions(mContext, 0L, new RegionsCallback(this));
    }

    /**
     * A full manual pair wins over the located pair; with neither pair complete it returns without
     * finishing. Example: a province is picked but no city, and the fix matched both, so the
     * located pair is returned.
     */
    final void saveSelectionAndFinish() {
        Region province;
        Region city;
        if (selectedProvince != null && selectedCity != null) {
            province = selectedProvince;
            city = selectedCity;
        } else if (locatedProvince != null && locatedCity != null) {
            province = locatedProvince;
            city = locatedCity;
        } else {
            return;
        }

        Intent result = new Intent();
        result.putExtra(RESULT_EXTRA_PROVINCE, province);
        result.putExtra(RESULT_EXTRA_CITY, city);
        // Only the region ids go into preferences, while the whole Region objects go into the
        // result.
        Pref.saveInt("city.provinceId", province.getRegion_id(), mContext);
        Pref.saveInt("city.cityId", city.getRegion_id(), mContext);
        setResult(RESULT_OK, result);
        // Local receivers listening for CITY_CHANGED learn that a city was chosen; the intent
        // carries no extras.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("CITY_CHANGED"));
        finish();
    }

    /**
     * Cities are the rows whose p_region_id equals provinceId, which is concatenated into the
     * where clause.
     */
    final void loadCities(int provinceId) {
        cities.clear();
        cities.addAll(new Select().from(Region.class).where("p_region_id=" + provinceId).execute());
        lvCity.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sets up a single high-accuracy fix that includes an address, so LocationListener receives
     * province and city names.
     */
    private void startLocation() {//初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(new LocationListener(this));
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption;
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置只定位一次
        mLocationOption.setOnceLocation(true);
        // 设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        // 设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * Stores the status and updates the label. For LOCATED with a missing province or city, the
     * label keeps its earlier text. For example, it stays on the locating text if no stored city
     * matched. Unknown values show the failure text.
     */
    public void setLocateStatus(int status) {
        locateStatus = status;
        switch (status) {
            case LOCATING:
                tvCurrentLocation.setText(R.string.locating_current_city);
                break;
            case LOCATE_FAILED:
                tvCurrentLocation.setText(R.string.locate_failed);
                break;
            case LOCATED:
                if (locatedProvince == null || locatedCity == null) break;
                tvCurrentLocation.setText(String.format(getString(R.string.current_city_pattern),
                        locatedProvince.getRegion_name(), locatedCity.getRegion_name()));
                break;
            default:
                tvCurrentLocation.setText(R.string.locate_failed);
        }
    }

    /**
     * One row per province; the selected row is found by region id rather than by object, so rows
     * reloaded from the table still highlight.
     */
    class ProvinceAdapter extends RecyclerView.Adapter {
        // 供点击监听器访问所属的Activity
        final CitySelectorActivity activity = CitySelectorActivity.this;

        private ProvinceAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_title, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Region region = provinces.get(position);
            TitleViewHolder tvHolder = (TitleViewHolder) holder;
            tvHolder.tvTitle.setText(region.getRegion_name());
            // A new listener is created on each bind so that it holds this row's region.
            tvHolder.view.setOnClickListener(new ProvinceClickListener(this, region));

            if (selectedProvince != null && region.getRegion_id() == selectedProvince.getRegion_id()) {
                tvHolder.view.setBackgroundColor(getResources().getColor(R.color.bg_row_selected));
            } else {
                tvHolder.view.setBackgroundColor(getResources().getColor(android.R.color.white));
            }
        }

        @Override
        public int getItemCount() {
            return provinces == null ? 0 : provinces.size();
        }

    }

    /**
     * The highlighted row gets the confirm listener and every other row gets the select listener,
     * so a second tap on the same city saves and finishes.
     */
    class CityAdapter extends RecyclerView.Adapter {
        // 供点击监听器访问所属的Activity
        final CitySelectorActivity activity = CitySelectorActivity.this;

        private CityAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_title, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A tap selects a city and highlights it; a tap on the selected city confirms it.
            final Region region = cities.get(position);
            TitleViewHolder tvHolder = (TitleViewHolder) holder;
            tvHolder.tvTitle.setText(region.getRegion_name());
            // Compared by region id, so the highlight survives a reload of the list.
            boolean selected = selectedCity != null && region.getRegion_id() == selectedCity.getRegion_id();
            tvHolder.view.setBackgroundColor(getResources().getColor(selected ? R.color.bg_row_selected : android.R.color.white));
            tvHolder.view.setOnClickListener(selected ? new RegionConfirmClickListener(this, region) : new RegionClickListener(this, region));
        }

        @Override
        public int getItemCount() {
            return cities == null ? 0 : cities.size();
        }

    }

}
