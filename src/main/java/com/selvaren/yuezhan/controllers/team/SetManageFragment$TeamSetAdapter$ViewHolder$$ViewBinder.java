/*
 * Fills one settings row holder from its view. bind looks up nine ids as required views. The four
 * text views and the image are cast to their field types, while the two divider layouts, the row
 * container and the second-subtitle layout are stored as plain View. unbind nulls all nine fields.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class SetManageFragment$TeamSetAdapter$ViewHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.team.SetManageFragment.TeamSetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView throw with the quoted field name in its message, so the
    // row layout must contain all nine ids.
    View view;
    view = finder.findRequiredView(source, R.id.tvItemSubTitleTeamSet, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tvItemSubTitleTeamSet, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.tvItemTitleTeamSet, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvItemTitleTeamSet, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvClassTitle, "field 'tvClassTitle'");
    target.tvClassTitle = finder.castView(view, R.id.tvClassTitle, "field 'tvClassTitle'");
    view = finder.findRequiredView(source, R.id.tvSecondLineSubtitle, "field 'tvSecondSubtitle'");
    target.tvSecondSubtitle = finder.castView(view, R.id.tvSecondLineSubtitle, "field 'tvSecondSubtitle'");
    // There is no castView here because these four fields are declared as plain View, so the found
    // view is assigned directly.
    view = finder.findRequiredView(source, R.id.lyBigLineTeamSetItem, "field 'bigLine'");
    target.bigLine = view;
    view = finder.findRequiredView(source, R.id.lySmallLineTeamSetItem, "field 'smallLine'");
    target.smallLine = view;
    view = finder.findRequiredView(source, R.id.lyTeamSetItem, "field 'item'");
    target.item = view;
    view = finder.findRequiredView(source, R.id.lySecondLineSubtitle, "field 'lySecondSubtitle'");
    target.lySecondSubtitle = view;
    view = finder.findRequiredView(source, R.id.ivPicSetItem, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPicSetItem, "field 'ivPic'");
  }

  @Override
  public void unbind(T target) {
    target.tvSubtitle = null;
    target.tvTitle = null;
    target.tvClassTitle = null;
    target.tvSecondSubtitle = null;
    target.bigLine = null;
    target.smallLine = null;
    target.item = null;
    target.lySecondSubtitle = null;
    target.ivPic = null;
  }
}
