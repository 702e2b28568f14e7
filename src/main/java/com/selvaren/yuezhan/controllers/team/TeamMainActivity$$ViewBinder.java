/*
 * Wires the seven views of the team page to the activity's fields by id and releases them on
 * unbind. Each view is stored as a plain View, so no cast is needed. findRequiredView still fails,
 * naming the field, if an id is absent from the layout.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class TeamMainActivity$$ViewBinder<T extends com.selvaren.yuezhan.controllers.team.TeamMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivTeamSetting, "field 'mTeamManager'");
    target.mTeamManager = view;
    view = finder.findRequiredView(source, R.id.tvBarInvitation, "field 'mTvInvitation'");
    target.mTvInvitation = view;
    view = finder.findRequiredView(source, R.id.tvBarJoin, "field 'mJoin'");
    target.mJoin = view;
    view = finder.findRequiredView(source, R.id.tvSendStatus, "field 'tvSendStatus'");
    target.tvSendStatus = view;
    view = finder.findRequiredView(source, R.id.lyVisitTeamMain, "field 'lyVisitor'");
    target.lyVisitor = view;
    view = finder.findRequiredView(source, R.id.lyPlayerTeamMain, "field 'lyPlayer'");
    target.lyPlayer = view;
    view = finder.findRequiredView(source, R.id.tvChat, "field 'tvChat'");
    target.tvChat = view;
  }

  /**
   * Clearing all seven fields drops the activity's references to the old views.
   */
  @Override public void unbind(T target) {
    target.mTeamManager = null;
    target.mTvInvitation = null;
    target.mJoin = null;
    target.tvSendStatus = null;
    target.lyVisitor = null;
    target.lyPlayer = null;
    target.tvChat = null;
  }
}
