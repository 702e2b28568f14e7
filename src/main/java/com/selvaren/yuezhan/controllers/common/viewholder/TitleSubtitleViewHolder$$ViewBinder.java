/*
 * Fills a TitleSubtitleViewHolder's fields from its row view and clears them again in unbind. The
 * title lookup is required, but the subtitle lookup is optional, so a layout without tv_subtitle
 * leaves that field null instead of failing.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class TitleSubtitleViewHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.common.viewholder.TitleSubtitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findOptionalView(source, R.id.tv_subtitle, null);
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}
