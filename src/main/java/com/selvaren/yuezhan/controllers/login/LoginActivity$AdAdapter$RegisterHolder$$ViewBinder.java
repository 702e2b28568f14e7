/*
 * Binds the register page's phone, code, password, get-code, visibility-toggle and nickname views
 * into a RegisterHolder, and nulls the same six fields in unbind.
 */
package com.selvaren.yuezhan.controllers.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class LoginActivity$AdAdapter$RegisterHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.login.LoginActivity.AdAdapter.RegisterHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Field names differ from ids: edtQrCode holds the code input etInputCodeRegPhone.
    target.edtPhone = finder.castView((View) finder.findRequiredView(source, R.id.etPhoneForRegRegPhone, "field 'edtPhone'"), R.id.etPhoneForRegRegPhone, "field 'edtPhone'");
    target.edtQrCode = finder.castView((View) finder.findRequiredView(source, R.id.etInputCodeRegPhone, "field 'edtQrCode'"), R.id.etInputCodeRegPhone, "field 'edtQrCode'");
    target.edtPw = finder.castView((View) finder.findRequiredView(source, R.id.edtSetPassWord, "field 'edtPw'"), R.id.edtSetPassWord, "field 'edtPw'");
    target.tvGetSms = finder.castView((View) finder.findRequiredView(source, R.id.TvGetSmsCodeRegPhone, "field 'tvGetSms'"), R.id.TvGetSmsCodeRegPhone, "field 'tvGetSms'");
    // Only pwSee skips castView, because its field type is View.
    target.pwSee = finder.findRequiredView(source, R.id.setPasStat, "field 'pwSee'");
    // etNickname is filled from tv_user_nickname, so that view must be an EditText for castView to
    // succeed.
    target.etNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_nickname, "field 'etNickname'"), R.id.tv_user_nickname, "field 'etNickname'");
  }

  @Override
  public void unbind(T target) {
    target.edtPhone = null;
    target.edtQrCode = null;
    target.edtPw = null;
    target.tvGetSms = null;
    target.pwSee = null;
    target.etNickname = null;
  }
}
