/*
 * Binds TeamStatusActivity's toolbar, swipe layout and recycler view fields by view id, and clears
 * them again on unbind.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

public class TeamStatusActivity$$ViewBinder<T extends TeamStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. The quoted field name is used only to describe
    // that failure.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding views after unbinding.
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
