/*
 * One court: its name and address, and when it was saved with a location, an AMap 2D map centred
 * on a marker at it (without one the map stays hidden).
 */
package com.selvaren.yuezhan.controllers.court;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.base.YZBaseFragmentActivity;
import com.selvaren.yuezhan.models.Court;
import com.selvaren.yuezhan.utils.SystemUtil;

public class CourtDetailActivity extends YZBaseFragmentActivity {
    public static final String EXTRA_COURT = "court";

    Court court;
    private MapView mapView;

    public static void startInstance(Context context, Court court) {
        Intent intent = new Intent(context, CourtDetailActivity.class);
        intent.putExtra(EXTRA_COURT, court);
        context.startActivity(intent);
    }

    @Override
    protected void bindParam(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            court = (Court) savedInstanceState.getSerializable(EXTRA_COURT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_detail);
        SystemUtil.setToolbar(this, R.string.title_court_detail);
        TextView tvName = (TextView) findViewById(R.id.tv_court_name);
        TextView tvAddress = (TextView) findViewById(R.id.tv_court_address);
        mapView = (MapView) findViewById(R.id.map);
        if (court == null) {
            finish();
            return;
        }
        tvName.setText(court.getName());
        tvAddress.setText(court.getAddress());
        mapView.onCreate(savedInstanceState);
        if (court.getLat() == 0 && court.getLon() == 0) {
            mapView.setVisibility(View.GONE);
        } else {
            LatLng point = new LatLng(court.getLat(), court.getLon());
            AMap map = mapView.getMap();
            map.addMarker(new MarkerOptions().position(point).title(court.getName()));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (court != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (court != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (court != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (court != null) {
            mapView.onDestroy();
        }
    }
}
