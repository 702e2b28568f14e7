/*
 * List header holder whose title field ButterKnife binds from the view with id textView during
 * construction.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class ListHeaderViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.textView)
    public TextView tvTitle;

    public ListHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
