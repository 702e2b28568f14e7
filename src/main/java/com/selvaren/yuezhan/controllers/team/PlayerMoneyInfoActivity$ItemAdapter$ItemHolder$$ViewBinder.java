/*
 * Fills an ItemHolder's three text views (time, summary and remark) from the row layout. Each is
 * looked up by its id with findRequiredView, so a missing view stops binding with an error that
 * names the field. unbind sets all three fields back to null.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class PlayerMoneyInfoActivity$ItemAdapter$ItemHolder$$ViewBinder<T extends PlayerMoneyInfoActivity.ItemAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The quoted text only serves to name the field in the error message when the lookup fails.
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTimePlayerMoneyInfo, "field 'tvTime'"), R.id.tvTimePlayerMoneyInfo, "field 'tvTime'");
    target.tvSimpleInfo = finder.castView((View) finder.findRequiredView(source, R.id.tvSimpleInfoPlayerMoneyInfo, "field 'tvSimpleInfo'"), R.id.tvSimpleInfoPlayerMoneyInfo, "field 'tvSimpleInfo'");
    target.tvInfo = finder.castView((View) finder.findRequiredView(source, R.id.tvInfoPlayerMoneyInfo, "field 'tvInfo'"), R.id.tvInfoPlayerMoneyInfo, "field 'tvInfo'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvSimpleInfo = null;
    target.tvInfo = null;
  }
}
