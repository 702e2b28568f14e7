/*
 * Connects ForgetPasActivity's view fields to views in its layout by id, and clears them again.
 * bind looks up each id with findRequiredView and casts the view to the field's type with
 * castView; unbind sets the same five fields back to null.
 */
package com.selvaren.yuezhan.controllers.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class ForgetPasActivity$$ViewBinder<T extends com.selvaren.yuezhan.controllers.login
        .ForgetPasActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each description string names the field and appears in the error ButterKnife raises when the
    // id is missing or the view has the wrong type.
    target.edtMobile = finder.castView((View) finder.findRequiredView(source, R.id.edtMobile, "field 'edtMobile'"), R.id.edtMobile, "field 'edtMobile'");
    target.edtSmsCode = finder.castView((View) finder.findRequiredView(source, R.id.edtSmsCode, "field 'edtSmsCode'"), R.id.edtSmsCode, "field 'edtSmsCode'");
    target.tvGetSmsCode = finder.castView((View) finder.findRequiredView(source, R.id.tvGetSmsCode, "field 'tvGetSmsCode'"), R.id.tvGetSmsCode, "field 'tvGetSmsCode'");
    target.tvNext = finder.castView((View) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'"), R.id.tvNext, "field 'tvNext'");
    // The toolbar field is filled from the id tool_bar, whose name differs from the field.
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.edtMobile = null;
    target.edtSmsCode = null;
    target.tvGetSmsCode = null;
    target.tvNext = null;
    target.toolbar = null;
  }
}
