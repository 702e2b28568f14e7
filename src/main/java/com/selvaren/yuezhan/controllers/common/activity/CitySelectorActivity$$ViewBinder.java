/*
 * Wires the four views of CitySelectorActivity's layout into its fields and clears them again.
 * bind looks up each id as a required view and casts it to the field's type. The quoted field name
 * appears in the error raised when a view is missing or has the wrong type. unbind nulls the same
 * four fields so the activity no longer holds the views.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class CitySelectorActivity$$ViewBinder<T extends CitySelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvProvince, "field 'lvProvince'");
    target.lvProvince = finder.castView(view, R.id.lvProvince, "field 'lvProvince'");
    view = finder.findRequiredView(source, R.id.lvCity, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lvCity, "field 'lvCity'");
    view = finder.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentLocation'");
    target.tvCurrentLocation = finder.castView(view, R.id.tv_current_city, "field 'tvCurrentLocation'");
    view = finder.findRequiredView(source, R.id.layout_current_city, "field 'layoutCurrentCity'");
    target.layoutCurrentCity = finder.castView(view, R.id.layout_current_city, "field 'layoutCurrentCity'");
  }

  @Override public void unbind(T target) {
    target.lvProvince = null;
    target.lvCity = null;
    target.tvCurrentLocation = null;
    target.layoutCurrentCity = null;
  }
}
