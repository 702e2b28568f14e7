/*
 * Binds the switch row: the switch view, and the row's click to onClickSwitch through
 * SubscribeSwitchClickListener.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class InvitationSubscribeActivity$SubscribeSwitchViewHolder$$ViewBinder<T extends InvitationSubscribeActivity.SubscribeSwitchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_subscribe, "field 'switchSubscribe'");
    target.switchSubscribe = finder.castView(view, R.id.switch_subscribe, "field 'switchSubscribe'");
    view = finder.findRequiredView(source, R.id.layout_switch, "method 'onClickSwitch'");
    view.setOnClickListener(new SubscribeSwitchClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.switchSubscribe = null;
  }
}
