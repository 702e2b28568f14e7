/*
 * Binds and releases the three TextView fields of a WeiXinLoginActivity for ButterKnife. bind
 * looks up each view by id in the source and casts it into the target field, and unbind sets those
 * fields back to null.
 */
package com.selvaren.yuezhan.controllers.login;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class WeiXinLoginActivity$$ViewBinder<T extends WeiXinLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the layout, so
    // all three views must exist in it.
    view = finder.findRequiredView(source, R.id.tvWeChatLogin, "field 'tvWeChatLogin'");
    target.tvWeChatLogin = finder.castView(view, R.id.tvWeChatLogin, "field 'tvWeChatLogin'");
    view = finder.findRequiredView(source, R.id.tvDefaultLogin, "field 'tvDefaultLogin'");
    target.tvDefaultLogin = finder.castView(view, R.id.tvDefaultLogin, "field 'tvDefaultLogin'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
  }

  @Override public void unbind(T target) {
    target.tvWeChatLogin = null;
    target.tvDefaultLogin = null;
    target.tvVersion = null;
  }
}
