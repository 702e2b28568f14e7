/*
 * Connects PlayerMoneyInfoActivity to its layout: bind looks up the toolbar and the recycler view
 * in source and stores them in mToolBar and mRecyclerView, and unbind clears both fields.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PlayerMoneyInfoActivity$$ViewBinder<T extends PlayerMoneyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field if the id is missing from the layout.
    target.mToolBar = finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'"), R.id.tool_bar, "field 'mToolBar'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.ultimate_recycler_view, "field 'mRecyclerView'"), R.id.ultimate_recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Only clears the two fields; nothing else is released.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mRecyclerView = null;
  }
}
