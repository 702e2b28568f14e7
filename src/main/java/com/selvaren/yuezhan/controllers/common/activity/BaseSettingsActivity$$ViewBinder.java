/*
 * ButterKnife binder for BaseSettingsActivity that fills the recyclerView and toolbar fields from
 * the given source and nulls them again in unbind.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class BaseSettingsActivity$$ViewBinder<T extends com.selvaren.yuezhan.controllers.common.activity.BaseSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.toolbar = null;
  }
}
