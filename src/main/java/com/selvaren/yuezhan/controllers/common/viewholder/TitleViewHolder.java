/*
 * Holds a row's root view and its title text view, both set in the constructor, so an adapter can
 * reach either one once the holder exists.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class TitleViewHolder extends RecyclerView.ViewHolder{
    public @Bind(R.id.title)
    TextView tvTitle;

    public View view;

    public TitleViewHolder(View view) {
        super(view);
        this.view = view;
        ButterKnife.bind(this,view);
    }
}
