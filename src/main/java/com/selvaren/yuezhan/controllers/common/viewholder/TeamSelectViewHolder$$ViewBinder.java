/*
 * Fills a TeamSelectViewHolder's logo, name and selection-mark views by id. Each is required, so
 * binding fails if any is missing from the layout. The logo is cast to SimpleDraweeView and the
 * mark to ImageView, and unbind clears all three references.
 */
package com.selvaren.yuezhan.controllers.common.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class TeamSelectViewHolder$$ViewBinder<T extends TeamSelectViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_team_logo, "field 'ivTeamLogo'");
        target.ivTeamLogo = finder.castView(view, R.id.iv_team_logo, "field 'ivTeamLogo'");
        view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
        target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
        view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
        target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
    }

    @Override
    public void unbind(T target) {
        target.ivTeamLogo = null;
        target.tvTeamName = null;
        target.ivSelected = null;
    }
}
