package com.selvaren.yuezhan.controllers.status.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

/**
 * Binds a picture cell of list_item_add_pic: the picture and its remove mark.
 */
public class CreateStatusActivity$AddPicAdapter$ViewHolder$$ViewBinder<T extends CreateStatusActivity.AddPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'picView'");
    target.picView = finder.castView(view, R.id.iv_pic, "field 'picView'");
    view = finder.findRequiredView(source, R.id.iv_pic_remove, "field 'removeView'");
    target.removeView = finder.castView(view, R.id.iv_pic_remove, "field 'removeView'");
  }

  @Override public void unbind(T target) {
    target.picView = null;
    target.removeView = null;
  }
}
