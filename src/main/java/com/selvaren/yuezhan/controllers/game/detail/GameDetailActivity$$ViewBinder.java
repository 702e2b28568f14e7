/*
 * Binds the game detail screen's view fields to its layout. bind looks up each id in source, casts
 * the found view to the field's declared type and stores it on target. unbind sets the same
 * fourteen fields back to null. The two methods must list the same fields, so that every reference
 * taken in bind is dropped again in unbind.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.customview.SlidingTabLayout;

/**
 * T is bounded by GameDetailActivity, so this binder works for that activity and any subclass of
 * it, and it writes the activity's package-visible fields directly.
 */
public class GameDetailActivity$$ViewBinder<T extends com.selvaren.yuezhan.controllers.game.detail.GameDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView looks the id up in source, and castView converts
   * the result to the field's type. The quoted description names the field in the exception
   * ButterKnife throws when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each found view is only needed until it
    // is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ib_home_logo, "field 'ivHomeLogo'");
    target.ivHomeLogo = finder.castView(view, R.id.ib_home_logo, "field 'ivHomeLogo'");
    view = finder.findRequiredView(source, R.id.ib_away_logo, "field 'ivAwayLogo'");
    target.ivAwayLogo = finder.castView(view, R.id.ib_away_logo, "field 'ivAwayLogo'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_score_unconfirmed, "field 'tvScoreUnconfirmed'");
    target.tvScoreUnconfirmed = finder.castView(view, R.id.tv_score_unconfirmed, "field 'tvScoreUnconfirmed'");
    view = finder.findRequiredView(source, R.id.tv_home_team_name, "field 'tvHomeTeamName'");
    target.tvHomeTeamName = finder.castView(view, R.id.tv_home_team_name, "field 'tvHomeTeamName'");
    view = finder.findRequiredView(source, R.id.tv_away_team_name, "field 'tvAwayTeamName'");
    target.tvAwayTeamName = finder.castView(view, R.id.tv_away_team_name, "field 'tvAwayTeamName'");
    view = finder.findRequiredView(source, R.id.tv_game_time, "field 'tvGameTime'");
    target.tvGameTime = finder.castView(view, R.id.tv_game_time, "field 'tvGameTime'");
    view = finder.findRequiredView(source, R.id.tv_game_status_desc, "field 'tvGameStatusDesc'");
    target.tvGameStatusDesc = finder.castView(view, R.id.tv_game_status_desc, "field 'tvGameStatusDesc'");
    view = finder.findRequiredView(source, R.id.court_name, "field 'tvCourtName'");
    target.tvCourtName = finder.castView(view, R.id.court_name, "field 'tvCourtName'");
    // The layout id pager fills vpGameStatistics; the field name differs from the id, so renaming
    // either one means changing both the @Bind annotation and this pair of lines.
    view = finder.findRequiredView(source, R.id.pager, "field 'vpGameStatistics'");
    target.vpGameStatistics = finder.castView(view, R.id.pager, "field 'vpGameStatistics'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.tab_layout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.rl_game_info, "field 'gameInfoLayout'");
    target.gameInfoLayout = finder.castView(view, R.id.rl_game_info, "field 'gameInfoLayout'");
    // root_view becomes rootLayout, which the activity uses to watch global layout changes, so
    // this view must exist in every layout the activity inflates.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_view, "field 'rootLayout'");
  }

  /**
   * Nulling each field lets the views be collected once the activity is unbound. Any field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivHomeLogo = null;
    target.ivAwayLogo = null;
    target.tvScore = null;
    target.tvScoreUnconfirmed = null;
    target.tvHomeTeamName = null;
    target.tvAwayTeamName = null;
    target.tvGameTime = null;
    target.tvGameStatusDesc = null;
    target.tvCourtName = null;
    target.vpGameStatistics = null;
    target.slidingTabLayout = null;
    target.gameInfoLayout = null;
    target.rootLayout = null;
  }
}
