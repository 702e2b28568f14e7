package com.selvaren.yuezhan.controllers.status.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

/**
 * Binds the text field, the picture grid and the team line of activity_create_status; findRequiredView
 * fails when an id is missing from the layout.
 */
public class CreateStatusActivity$$ViewBinder<T extends CreateStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_status_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_status_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.rv_pics, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_pics, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_status_team, "field 'tvTeam'");
    target.tvTeam = finder.castView(view, R.id.tv_status_team, "field 'tvTeam'");
  }

  @Override public void unbind(T target) {
    target.etContent = null;
    target.recyclerView = null;
    target.tvTeam = null;
  }
}
