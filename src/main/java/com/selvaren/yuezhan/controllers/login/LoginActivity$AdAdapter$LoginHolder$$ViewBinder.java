/*
 * Binds the login page's phone field, password field and password-visibility toggle from a page
 * view into a LoginHolder, and clears them in unbind.
 */
package com.selvaren.yuezhan.controllers.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class LoginActivity$AdAdapter$LoginHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.login.LoginActivity.AdAdapter.LoginHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.edtPhone = finder.castView((View) finder.findRequiredView(source, R.id.edtPhoneForLogin, "field 'edtPhone'"), R.id.edtPhoneForLogin, "field 'edtPhone'");
    target.edtPw = finder.castView((View) finder.findRequiredView(source, R.id.edtPassWordForLogin, "field 'edtPw'"), R.id.edtPassWordForLogin, "field 'edtPw'");
    // pwSee is a plain View, so it is taken without a cast; the register page's binder uses the
    // same id setPasStat.
    target.pwSee = finder.findRequiredView(source, R.id.setPasStat, "field 'pwSee'");
  }

  @Override
  public void unbind(T target) {
    target.edtPhone = null;
    target.edtPw = null;
    target.pwSee = null;
  }
}
