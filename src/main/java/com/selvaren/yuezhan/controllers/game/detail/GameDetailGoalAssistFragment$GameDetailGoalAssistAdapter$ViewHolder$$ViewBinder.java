/*
 * Binds the two text views of one read-only list row, the player name and the goal/assist summary,
 * from the row layout into the inner adapter's holder. unbind nulls both. Each id is required, so
 * a row layout missing either one fails during binding.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class GameDetailGoalAssistFragment$GameDetailGoalAssistAdapter$ViewHolder$$ViewBinder<T extends GameDetailGoalAssistFragment.GameDetailGoalAssistAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

        @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
            target.tvNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_player, "field 'tvNickname'"), R.id.tv_player, "field 'tvNickname'");
            target.tvGoalAssist = finder.castView((View) finder.findRequiredView(source, R.id.tv_goal_assist, "field 'tvGoalAssist'"), R.id.tv_goal_assist, "field 'tvGoalAssist'");
        }

        @Override public void unbind(T target) {
            target.tvNickname = null;
            target.tvGoalAssist = null;
        }
}
