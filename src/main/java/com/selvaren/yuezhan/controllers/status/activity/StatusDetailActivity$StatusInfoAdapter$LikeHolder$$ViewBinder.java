/*
 * Binds LikeHolder's tvLike to the view with id tvLinksItem and clears it on unbind. The field
 * name and the id differ, so the string passed with each call names the field, not the id.
 */
package com.selvaren.yuezhan.controllers.status.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class StatusDetailActivity$StatusInfoAdapter$LikeHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.status.activity.StatusDetailActivity.StatusInfoAdapter.LikeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLinksItem, "field 'tvLike'");
    target.tvLike = finder.castView(view, R.id.tvLinksItem, "field 'tvLike'");
  }

  @Override public void unbind(T target) {
    target.tvLike = null;
  }
}
