/*
 * Generated ButterKnife binder for one row of a team's rating list on the page: it fills the row
 * holder's nickname and score text fields from the row view, and unbind sets both back to null.
 * Each lookup is required, so a row layout that lacks either id fails at bind.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class GameDetailPlayerScoreFragment$GameDetailPlayerScoreAdapter$ViewHolder$$ViewBinder<T extends GameDetailPlayerScoreFragment.GameDetailPlayerScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      target.tvNickname = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_player, "field 'tvNickname'"), R.id.tv_player, "field 'tvNickname'");
      target.tvGoalAssist = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_goal_assist, "field 'tvGoalAssist'"), R.id.tv_goal_assist, "field 'tvGoalAssist'");
  }

  @Override
  public void unbind(T target) {
      target.tvNickname = null;
      target.tvGoalAssist = null;
  }
}
