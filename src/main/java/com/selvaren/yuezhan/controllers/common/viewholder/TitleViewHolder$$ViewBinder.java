/*
 * Sets a TitleViewHolder's tvTitle from the view whose id is title; findRequiredView fails when
 * the layout lacks that view. unbind clears the field, so the holder no longer keeps the view.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class TitleViewHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.common.viewholder.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
