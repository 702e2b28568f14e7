/*
 * Binds a row of the add-goal/assist dialog list: the player name and the score text, plus click
 * listeners on the plus and minus buttons that receive this binder and the holder. Both buttons
 * are required views, like the texts. unbind clears only the two text fields; the listeners set on
 * the buttons stay attached to their views.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class GameDetailGoalAssistFragment$ViewHolder$$ViewBinder<T extends GameDetailGoalAssistFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {

        @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
            target.tvNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_player, "field 'tvNickname'"), R.id.tv_player, "field 'tvNickname'");
            target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
            View view = finder.findRequiredView(source, R.id.btnPlus, "method 'onClickPlus'");
            view.setOnClickListener(new GoalAssistPlusClickListener(this, target));
            view = finder.findRequiredView(source, R.id.btnMinus, "method 'onClickMinus'");
            view.setOnClickListener(new GoalAssistMinusClickListener(this, target));
        }

        @Override public void unbind(T target) {
            target.tvNickname = null;
            target.tvScore = null;
        }
}
