/*
 * Looks up the four views of a team row by id, casts each to the type its TeamHolder field
 * declares and stores it there; unbind sets all four back to null. A missing id or a view of the
 * wrong type makes binding fail, and the message names the field.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class TeamListFragment$TeamItemAdapter$TeamHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.team.TeamListFragment.TeamItemAdapter.TeamHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivCircleImg, "field 'ivPic'");
    // The image field must be a SimpleDraweeView, since the adapter gives it the team logo through
    // setImageURI.
    target.ivPic = (SimpleDraweeView) finder.castView(view, R.id.ivCircleImg, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvTeamNameForItem, "field 'tvTeamName'");
    target.tvTeamName = (TextView) finder.castView(view, R.id.tvTeamNameForItem, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tvTeamInfoForItem, "field 'tvTeamInfo'");
    target.tvTeamInfo = (TextView) finder.castView(view, R.id.tvTeamInfoForItem, "field 'tvTeamInfo'");
    view = finder.findRequiredView(source, R.id.tvAddTeamForItem, "field 'tvAdd'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tvAddTeamForItem, "field 'tvAdd'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvTeamName = null;
    target.tvTeamInfo = null;
    target.tvAdd = null;
  }
}
