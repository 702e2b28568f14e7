/*
 * Binds the five fields of a TeamItemHolder from a row and nulls them on unbind. Every id is
 * required, including ivUserInfoStatus. So each layout handed to TeamItemHolder in getView (the
 * invitation, password and status rows) must contain all five ids, even when getView then hides
 * one of those views.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class PlayerInfoFragment$UserInfoAdapter$TeamItemHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.user.PlayerInfoFragment.UserInfoAdapter.TeamItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCircleImg, "field 'ivTeamPic'");
    target.ivTeamPic = finder.castView(view, R.id.ivCircleImg, "field 'ivTeamPic'");
    view = finder.findRequiredView(source, R.id.tvItemTitleUserInfoItem, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvItemTitleUserInfoItem, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvItemSubTitleUserInfoItem, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tvItemSubTitleUserInfoItem, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.ivUserInfoStatus, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.ivUserInfoStatus, "field 'ivStatus'");
    // item is a plain View, so no cast is applied.
    view = finder.findRequiredView(source, R.id.lyUserInfoItem, "field 'item'");
    target.item = view;
  }

  @Override
  public void unbind(T target) {
    target.ivTeamPic = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivStatus = null;
    target.item = null;
  }
}
