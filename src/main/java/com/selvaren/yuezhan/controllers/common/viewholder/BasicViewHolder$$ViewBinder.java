/*
 * Fills a BasicViewHolder's view fields by id and clears them on unbind. The title lookup is
 * required and fails when the view is missing. The subtitle, indicator and right image are
 * optional and stay null when the layout lacks them, matching their Nullable fields. unbind nulls
 * all four so the holder drops its view references.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class BasicViewHolder$$ViewBinder<T extends BasicViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findOptionalView(source, R.id.tv_subtitle, null);
        target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
        view = finder.findOptionalView(source, R.id.iv_indicator, null);
        target.ivIndicator = finder.castView(view, R.id.iv_indicator, "field 'ivIndicator'");
        view = finder.findOptionalView(source, R.id.rightImageView, null);
        target.rightImageView = finder.castView(view, R.id.rightImageView, "field 'rightImageView'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.ivIndicator = null;
        target.rightImageView = null;
    }
}
