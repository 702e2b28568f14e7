/*
 * Fills a game row holder's seven view fields from its inflated row layout and nulls them on
 * unbind. The two team names, status text, start time and court name are TextViews; the two team
 * logos are SimpleDraweeViews.
 */
package com.selvaren.yuezhan.controllers.game.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class GameListItemAdapter$ViewHolder$$ViewBinder<T extends GameListItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. ButterKnife raises an error naming the quoted field when the id is
   * absent or the view cannot be cast to the field's type, so renaming an id in the layout means
   * changing it both here and in the holder's annotations.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_team_name, "field 'tvHomeTeamName'");
    target.tvHomeTeamName = (TextView) finder.castView(view, R.id.tv_home_team_name, "field 'tvHomeTeamName'");
    view = finder.findRequiredView(source, R.id.tv_away_team_name, "field 'tvAwayTeamName'");
    target.tvAwayTeamName = (TextView) finder.castView(view, R.id.tv_away_team_name, "field 'tvAwayTeamName'");
    view = finder.findRequiredView(source, R.id.tv_game_status_desc, "field 'tvGameStatusDesc'");
    target.tvGameStatusDesc = (TextView) finder.castView(view, R.id.tv_game_status_desc, "field 'tvGameStatusDesc'");
    view = finder.findRequiredView(source, R.id.tv_game_time, "field 'tvGameTime'");
    target.tvGameTime = (TextView) finder.castView(view, R.id.tv_game_time, "field 'tvGameTime'");
    view = finder.findRequiredView(source, R.id.court_name, "field 'tvCourtName'");
    target.tvCourtName = (TextView) finder.castView(view, R.id.court_name, "field 'tvCourtName'");
    view = finder.findRequiredView(source, R.id.ib_home_logo, "field 'ibHomeTeamLogo'");
    target.ibHomeTeamLogo = (SimpleDraweeView) finder.castView(view, R.id.ib_home_logo, "field 'ibHomeTeamLogo'");
    view = finder.findRequiredView(source, R.id.ib_away_logo, "field 'ibAwayTeamLogo'");
    target.ibAwayTeamLogo = (SimpleDraweeView) finder.castView(view, R.id.ib_away_logo, "field 'ibAwayTeamLogo'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvHomeTeamName = null;
    target.tvAwayTeamName = null;
    target.tvGameStatusDesc = null;
    target.tvGameTime = null;
    target.tvCourtName = null;
    target.ibHomeTeamLogo = null;
    target.ibAwayTeamLogo = null;
  }
}
