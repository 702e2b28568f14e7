/*
 * Binds and releases AddMoneyActivity's six view fields for ButterKnife. bind looks up each id in
 * the source and casts the view to the field's type. unbind clears the same fields, so this list
 * must match the activity's @Bind fields.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class AddMoneyActivity$$ViewBinder<T extends AddMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description when an id is missing, so any layout
   * used with this activity must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tvRemarkAddMoney, "field 'mEdtRemark'");
    target.mEdtRemark = finder.castView(view, R.id.tvRemarkAddMoney, "field 'mEdtRemark'");
    view = finder.findRequiredView(source, R.id.edtSetAddMoney, "field 'mEdtSetMoney'");
    target.mEdtSetMoney = finder.castView(view, R.id.edtSetAddMoney, "field 'mEdtSetMoney'");
    view = finder.findRequiredView(source, R.id.tvSetTimeAddMoney, "field 'mTvSetTime'");
    target.mTvSetTime = finder.castView(view, R.id.tvSetTimeAddMoney, "field 'mTvSetTime'");
    view = finder.findRequiredView(source, R.id.tvSetOutOrInAddMoney, "field 'mTvSetOutOrIn'");
    target.mTvSetOutOrIn = finder.castView(view, R.id.tvSetOutOrInAddMoney, "field 'mTvSetOutOrIn'");
    view = finder.findRequiredView(source, R.id.tvNameAddMoney, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tvNameAddMoney, "field 'mTvName'");
  }

  /**
   * Nulling the fields drops the activity's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mEdtRemark = null;
    target.mEdtSetMoney = null;
    target.mTvSetTime = null;
    target.mTvSetOutOrIn = null;
    target.mTvName = null;
  }
}
