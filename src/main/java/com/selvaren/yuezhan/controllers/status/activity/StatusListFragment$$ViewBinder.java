/*
 * Finds StatusListFragment's recycler view and swipe refresh layout in the inflated layout and
 * casts them to the field types. Both lookups are required. unbind sets both fields back to null.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class StatusListFragment$$ViewBinder<T extends StatusListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
