/*
 * Binds the time row's start and end buttons and their clicks (onClickStartTime, onClickEndTime).
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class InvitationSubscribeActivity$GameTimeViewHolder$$ViewBinder<T extends InvitationSubscribeActivity.GameTimeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_start_time, "field 'btnStartTime' and method 'onClickStartTime'");
    target.btnStartTime = finder.castView(view, R.id.btn_start_time, "field 'btnStartTime'");
    view.setOnClickListener(new StartTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_end_time, "field 'btnEndTime' and method 'onClickEndTime'");
    target.btnEndTime = finder.castView(view, R.id.btn_end_time, "field 'btnEndTime'");
    view.setOnClickListener(new EndTimeClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.btnStartTime = null;
    target.btnEndTime = null;
  }
}
