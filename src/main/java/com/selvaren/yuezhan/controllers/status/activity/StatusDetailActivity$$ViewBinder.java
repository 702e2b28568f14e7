/*
 * Fills StatusDetailActivity's five view fields from the given source. bind looks each view up by
 * id, where a missing view is an error because every lookup is required, and casts it to the
 * field's type. unbind sets the same five fields back to null.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class StatusDetailActivity$$ViewBinder<T extends com.selvaren.yuezhan.controllers.status.activity.StatusDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    // android.R.id.content is the platform's content container; rootView is a plain View, so no
    // cast is needed.
    view = finder.findRequiredView(source, android.R.id.content, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.editText, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.editText, "field 'etComment'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.mToolbar = null;
    target.rootView = null;
    target.etComment = null;
  }
}
