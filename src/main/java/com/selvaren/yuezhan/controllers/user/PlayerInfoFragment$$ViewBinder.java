/*
 * Finds the R.id.lvUserInfo view in the source and stores it in target.mListView. findRequiredView
 * fails if the id is absent, naming 'mListView'. unbind nulls the field so the list can be
 * released.
 */
package com.selvaren.yuezhan.controllers.user;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class PlayerInfoFragment$$ViewBinder<T extends com.selvaren.yuezhan.controllers.user.PlayerInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvUserInfo, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lvUserInfo, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
