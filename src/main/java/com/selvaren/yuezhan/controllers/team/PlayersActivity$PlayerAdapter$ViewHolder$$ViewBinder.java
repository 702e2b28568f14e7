/*
 * Fills one player row's holder from its inflated view. bind looks up seven ids as required views,
 * casts each one to its field's type and assigns it, so a layout missing any id fails here instead
 * of later, when the adapter writes to the row. unbind nulls the same seven fields.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class PlayersActivity$PlayerAdapter$ViewHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.team.PlayersActivity.PlayerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch slot reused for each lookup before the cast; the quoted field name is used
    // only in the error message.
    View view;
    view = finder.findRequiredView(source, R.id.ivCircleImg, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivCircleImg, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvTitlePlayerName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvTitlePlayerName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvLocationPlayerManage, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvLocationPlayerManage, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tvGoNumPlayerManage, "field 'tvGoNum'");
    target.tvGoNum = finder.castView(view, R.id.tvGoNumPlayerManage, "field 'tvGoNum'");
    view = finder.findRequiredView(source, R.id.tvScorePlayerManage, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScorePlayerManage, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tvLabelPlayerManage, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabelPlayerManage, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tvSetAdminPlayerManage, "field 'tvSetAdmin'");
    target.tvSetAdmin = finder.castView(view, R.id.tvSetAdminPlayerManage, "field 'tvSetAdmin'");
  }

  /**
   * Leaves the holder with no view references; the fields stay null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.ivPic = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvGoNum = null;
    target.tvScore = null;
    target.tvLabel = null;
    target.tvSetAdmin = null;
  }
}
