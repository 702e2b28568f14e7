/*
 * Binds a weekday row's title and selected mark.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class InvitationSubscribeActivity$WeekViewHolder$$ViewBinder<T extends InvitationSubscribeActivity.WeekViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivSelected = null;
  }
}
