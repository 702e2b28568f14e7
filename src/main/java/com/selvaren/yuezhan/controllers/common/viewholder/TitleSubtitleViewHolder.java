/*
 * Holds the title text view and an optional subtitle text view of a RecyclerView row. The
 * constructor binds both through ButterKnife, and the subtitle stays null when the layout has no
 * such view.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class TitleSubtitleViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_title)
    public TextView tvTitle;
    @Bind(R.id.tv_subtitle)
    @Nullable
    public TextView tvSubtitle;

    public TitleSubtitleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
