/*
 * ButterKnife binder for BasicViewHolder that fills the title, subtitle and icon views from a
 * row's view and nulls them in unbind, so the holder drops its view references.
 */
package com.selvaren.yuezhan.controllers.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class BaseSettingsActivity$BasicViewHolder$$ViewBinder<T extends com.selvaren.yuezhan.controllers.common.activity.BaseSettingsActivity.BasicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so every layout bound with BasicViewHolder must contain all three
    // ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  /**
   * Only the holder's fields are cleared; the views themselves are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imageView = null;
  }
}
