/*
 * Binds the team settings fragment's list: bind finds the required list view by id, casts it and
 * stores it on the fragment, and unbind sets it back to null.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class SetManageFragment$$ViewBinder<T extends com.selvaren.yuezhan.controllers.team.SetManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvTeamSet, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lvTeamSet, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
