/*
 * Binds the five fields of a TeamViewHolder from the team-only row and nulls them on unbind. It
 * shares ivCircleImg, tvItemTitleUserInfoItem and lyUserInfoItem with the TeamItemHolder binding.
 * It also adds btnTeamManage and btnFinance, which getView shows or hides depending on who is
 * viewing.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class PlayerInfoFragment$UserInfoAdapter$TeamViewHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.user.PlayerInfoFragment.UserInfoAdapter.TeamViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCircleImg, "field 'ivTeamPic'");
    target.ivTeamPic = finder.castView(view, R.id.ivCircleImg, "field 'ivTeamPic'");
    view = finder.findRequiredView(source, R.id.tvItemTitleUserInfoItem, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvItemTitleUserInfoItem, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lyUserInfoItem, "field 'item'");
    target.item = view;
    // Both buttons are required, so the team-only layout must carry them even though other viewers
    // see them as GONE.
    view = finder.findRequiredView(source, R.id.btnTeamManage, "field 'btnManage'");
    target.btnManage = finder.castView(view, R.id.btnTeamManage, "field 'btnManage'");
    view = finder.findRequiredView(source, R.id.btnFinance, "field 'btnFinance'");
    target.btnFinance = finder.castView(view, R.id.btnFinance, "field 'btnFinance'");
  }

  @Override
  public void unbind(T target) {
    target.ivTeamPic = null;
    target.tvTitle = null;
    target.item = null;
    target.btnManage = null;
    target.btnFinance = null;
  }
}
