/*
 * Fills the eight view fields of a HeadHolder from an inflated header row and clears them again on
 * unbind. ButterKnife.bind(this, view) in the HeadHolder constructor reaches bind here, with the
 * row as source. For each id, findRequiredView fails with the quoted field description when the
 * layout lacks that id. castView then converts the found view to the field's declared type. unbind
 * sets every field back to null so the holder stops referencing the row's views.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class PlayerInfoFragment$UserInfoAdapter$HeadHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.user.PlayerInfoFragment.UserInfoAdapter.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivUserInfoHead, "field 'ivUserPic'");
    target.ivUserPic = finder.castView(view, R.id.ivUserInfoHead, "field 'ivUserPic'");
    view = finder.findRequiredView(source, R.id.tvPlayerNamePlayerInfo, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvPlayerNamePlayerInfo, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvContentPlayerInfo, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContentPlayerInfo, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvGoNumPlayerInfo, "field 'tvGameCount'");
    target.tvGameCount = finder.castView(view, R.id.tvGoNumPlayerInfo, "field 'tvGameCount'");
    view = finder.findRequiredView(source, R.id.tvInBallPlayerInfo, "field 'tvGoalCount'");
    target.tvGoalCount = finder.castView(view, R.id.tvInBallPlayerInfo, "field 'tvGoalCount'");
    view = finder.findRequiredView(source, R.id.tvGoUpPlayerInfo, "field 'tvAssistantCount'");
    target.tvAssistantCount = finder.castView(view, R.id.tvGoUpPlayerInfo, "field 'tvAssistantCount'");
    // item and ivArrow are declared as plain View, so the found view is stored without a castView
    // step.
    view = finder.findRequiredView(source, R.id.lyEditUser, "field 'item'");
    target.item = view;
    view = finder.findRequiredView(source, R.id.ivArrowUserInfo, "field 'ivArrow'");
    target.ivArrow = view;
  }

  @Override
  public void unbind(T target) {
    target.ivUserPic = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvGameCount = null;
    target.tvGoalCount = null;
    target.tvAssistantCount = null;
    target.item = null;
    target.ivArrow = null;
  }
}
