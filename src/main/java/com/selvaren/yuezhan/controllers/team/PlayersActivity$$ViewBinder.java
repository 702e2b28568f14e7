/*
 * Connects the players screen's views to the activity: bind finds the list and the toolbar by id
 * as required views, casts them and stores them on the target.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class PlayersActivity$$ViewBinder<T extends com.selvaren.yuezhan.controllers.team.PlayersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvPlayer, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lvPlayer, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.tool_bar, "field 'mToolbar'");
  }

  /**
   * Nulls both fields so the activity no longer holds references to the bound views.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mToolbar = null;
  }
}
