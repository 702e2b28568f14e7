/*
 * Binds a presentation row's single player-name view, id tv_player, into the holder's tvNickname
 * for ButterKnife, and clears it on unbind.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class GameDetailPresentationFragment$GameDetailPresentationAdapter$ViewHolder$$ViewBinder<T extends GameDetailPresentationFragment.GameDetailPresentationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and field names differ on purpose. The quoted text is only used in the error message
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_player, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_player, "field 'tvNickname'");
  }

  @Override public void unbind(T target) {
    target.tvNickname = null;
  }
}
