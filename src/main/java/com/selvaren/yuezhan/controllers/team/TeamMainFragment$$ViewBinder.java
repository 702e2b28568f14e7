/*
 * Connects TeamMainFragment's recycler view and swipe-refresh layout to its fields. bind looks up
 * each required view by id in the given source and casts it to the field's type, and unbind sets
 * both fields back to null so the fragment no longer holds those views.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

public class TeamMainFragment$$ViewBinder<T extends TeamMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
