/*
 * Section header holder whose single title view is filled by ButterKnife from tv_title during
 * construction.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_title)
    public TextView tvTitle;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
