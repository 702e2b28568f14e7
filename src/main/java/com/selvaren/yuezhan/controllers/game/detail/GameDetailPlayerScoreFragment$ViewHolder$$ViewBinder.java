/*
 * Generated ButterKnife binder for one row of the rating dialog: it stores the nickname and score
 * texts and the plus and minus buttons in the holder, and puts a click listener on each button.
 * unbind clears the four fields but leaves the listeners set on the views.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class GameDetailPlayerScoreFragment$ViewHolder$$ViewBinder<T extends GameDetailPlayerScoreFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      target.tvNickname = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_player, "field 'tvNickname'"), R.id.tv_player, "field 'tvNickname'");
      target.tvScore = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
      // One lookup serves both the field and the click listener, so the description string names
      // the field and the onClickPlus handler together.
      view = finder.<View>findRequiredView(source, R.id.btnPlus, "field 'btnPlus' and method 'onClickPlus'");
      target.btnPlus = finder.<ImageButton>castView(view, R.id.btnPlus, "field 'btnPlus'");
      view.setOnClickListener(new PlayerScorePlusClickListener(this, target));

      view = finder.<View>findRequiredView(source, R.id.btnMinus, "field 'btnMinus' and method 'onClickMinus'");
      target.btnMinus = finder.<ImageButton>castView(view, R.id.btnMinus, "field 'btnMinus'");
      view.setOnClickListener(new PlayerScoreMinusClickListener(this, target));

  }

  @Override
  public void unbind(T target) {
      target.tvNickname = null;
      target.tvScore = null;
      target.btnPlus = null;
      target.btnMinus = null;
  }
}
