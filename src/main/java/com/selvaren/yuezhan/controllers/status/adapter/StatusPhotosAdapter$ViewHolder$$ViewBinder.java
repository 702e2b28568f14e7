/*
 * Sets the photo holder's imageView from the item view and clears it on unbind. A missing view
 * raises an error that names the field through the given description.
 */
package com.selvaren.yuezhan.controllers.status.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class StatusPhotosAdapter$ViewHolder$$ViewBinder<T extends StatusPhotosAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
    }
}
