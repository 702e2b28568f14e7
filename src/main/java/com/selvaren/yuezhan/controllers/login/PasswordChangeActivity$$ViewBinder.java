/*
 * Binds PasswordChangeActivity's toolbar, its two password fields and its next view by id, and
 * nulls them in unbind.
 */
package com.selvaren.yuezhan.controllers.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class PasswordChangeActivity$$ViewBinder<T extends com.selvaren.yuezhan.controllers.login.PasswordChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'");
    target.edtPassword = finder.castView((View) finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'"), R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword2 = finder.castView((View) finder.findRequiredView(source, R.id.edtPassword2, "field 'edtPassword2'"), R.id.edtPassword2, "field 'edtPassword2'");
    // tvNext is taken as a plain View without castView, so any view type under the id tvNext
    // works.
    target.tvNext = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.edtPassword = null;
    target.edtPassword2 = null;
    target.tvNext = null;
  }
}
