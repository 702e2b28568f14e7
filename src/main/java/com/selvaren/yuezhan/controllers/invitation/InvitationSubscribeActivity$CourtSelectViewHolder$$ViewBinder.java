/*
 * Binds the court picking row's title.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class InvitationSubscribeActivity$CourtSelectViewHolder$$ViewBinder<T extends InvitationSubscribeActivity.CourtSelectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
