/*
 * Connects the team info header row to its TeamInfoViewHolder. Seven views (banner, logo, city,
 * intro and three counters) are looked up by id and cast into the holder's fields. Three clickable
 * layouts are wired to the holder's status, game and player handlers. bind must run before the
 * holder's fields are read, and unbind clears only the view fields.
 */
package com.selvaren.yuezhan.controllers.team;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class TeamMainFragment$TeamInfoViewHolder$$ViewBinder<T extends TeamMainFragment.TeamInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBgTeamMain, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.ivBgTeamMain, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.ivCircleImg, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivCircleImg, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tvCityTeamMain, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCityTeamMain, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tvInfoTeamMain, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfoTeamMain, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_status_count, "field 'tvStatusCount'");
    target.tvStatusCount = finder.castView(view, R.id.tv_status_count, "field 'tvStatusCount'");
    view = finder.findRequiredView(source, R.id.tv_game_count, "field 'tvGameCount'");
    target.tvGameCount = finder.castView(view, R.id.tv_game_count, "field 'tvGameCount'");
    view = finder.findRequiredView(source, R.id.tv_player_count, "field 'tvPlayerCount'");
    target.tvPlayerCount = finder.castView(view, R.id.tv_player_count, "field 'tvPlayerCount'");
    view = finder.findRequiredView(source, R.id.layout_status, "method 'onClickStatus'");
    // DebouncingOnClickListener filters taps that arrive in quick succession, so a burst of taps
    // on the status layout leads to one onClickStatus call; the tapped view is not passed on.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickStatus();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_game, "method 'onClickGame'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickGame();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_players, "method 'onClickPlayer'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickPlayer();
      }
    });
  }

  /**
   * The listeners set in bind stay attached to their views, so only the seven field references are
   * dropped here and later clicks still reach the target.
   */
  @Override public void unbind(T target) {
    target.ivBg = null;
    target.ivLogo = null;
    target.tvCity = null;
    target.tvInfo = null;
    target.tvStatusCount = null;
    target.tvGameCount = null;
    target.tvPlayerCount = null;
  }
}
