/*
 * Team picker row holder exposing the team logo, the name and a selection mark, all filled by
 * ButterKnife in the constructor.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class TeamSelectViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.iv_team_logo)
    public SimpleDraweeView ivTeamLogo;
    @Bind(R.id.tv_team_name)
    public TextView tvTeamName;
    @Bind(R.id.iv_selected)
    public ImageView ivSelected;
    /**
     * Package-visible reference to the root view. It hides the inherited itemView but points to
     * the same view.
     */
    View itemView;

    public TeamSelectViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
    }
}
