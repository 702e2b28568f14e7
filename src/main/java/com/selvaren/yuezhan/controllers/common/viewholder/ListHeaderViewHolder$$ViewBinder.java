/*
 * Binds the required view with id textView into ListHeaderViewHolder.tvTitle, failing when it is
 * absent, and nulls the field on unbind.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class ListHeaderViewHolder$$ViewBinder<T extends ListHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.textView, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.textView, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
    }
}
