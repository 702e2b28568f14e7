/*
 * Generic list row holder with a required title and optional subtitle, indicator and right image.
 * ButterKnife fills the fields in the constructor, so they are ready once construction returns.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class BasicViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tvTitle)
    public TextView tvTitle;
    @Nullable
    @Bind(R.id.tv_subtitle)
    public TextView tvSubtitle;
    @Nullable
    @Bind(R.id.iv_indicator)
    public ImageView ivIndicator;
    @Nullable
    @Bind(R.id.rightImageView)
    public SimpleDraweeView rightImageView;

    public static BasicViewHolder newInstance(ViewGroup parent) {
        // Inflates list_item_basic with the parent's layout params but without attaching it,
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_basic, parent, false);
        return new BasicViewHolder(view);
    }

    public BasicViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
