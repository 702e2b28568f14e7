/*
 * Gives a PlayerHeadHolder its name and balance text views from the head row layout, and clears
 * both on unbind; a missing id makes findRequiredView fail.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class PlayerMoneyInfoActivity$ItemAdapter$PlayerHeadHolder$$ViewBinder<T extends PlayerMoneyInfoActivity.ItemAdapter.PlayerHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The name view must exist in the head layout, or binding stops here.
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvNamePlayMoneyHead, "field 'tvName'"), R.id.tvNamePlayMoneyHead, "field 'tvName'");
    target.tvHeadMoney = finder.castView((View) finder.findRequiredView(source, R.id.tvMoneyPlayMoneyHead, "field 'tvHeadMoney'"), R.id.tvMoneyPlayMoneyHead, "field 'tvHeadMoney'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvHeadMoney = null;
  }
}
