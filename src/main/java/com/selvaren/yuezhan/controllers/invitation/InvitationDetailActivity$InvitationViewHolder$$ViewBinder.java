/*
 * Binds the public invitation card's views to its holder: team logo, team name, author name,
 * creation time, team layout, open time, court and remark. unbind nulls them all. The activity
 * uses layout_team as the tappable area that opens the inviter team and tvCourt to open the court,
 * and it sets both listeners only after these fields are bound.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class InvitationDetailActivity$InvitationViewHolder$$ViewBinder<T extends InvitationDetailActivity.InvitationViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * All eight views are required, and layout_team must be a RelativeLayout in the row layout or
     * the cast fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivTeamLogo = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_team_logo, "field 'ivTeamLogo'"), R.id.iv_team_logo, "field 'ivTeamLogo'");
        target.tvTeamName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'"), R.id.tv_team_name, "field 'tvTeamName'");
        target.tvAuthorName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'"), R.id.tv_author_name, "field 'tvAuthorName'");
        target.tvCreatedTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_created_time, "field 'tvCreatedTime'"), R.id.tv_created_time, "field 'tvCreatedTime'");
        target.layoutTeam = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_team, "field 'layoutTeam'"), R.id.layout_team, "field 'layoutTeam'");
        target.tvOpenTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime'"), R.id.tv_open_time, "field 'tvOpenTime'");
        target.tvCourt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_court, "field 'tvCourt'"), R.id.tv_court, "field 'tvCourt'");
        target.tvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    }

    /**
     * Clears each of the eight fields so the holder drops its view references.
     */
    @Override
    public void unbind(T target) {
        target.ivTeamLogo = null;
        target.tvTeamName = null;
        target.tvAuthorName = null;
        target.tvCreatedTime = null;
        target.layoutTeam = null;
        target.tvOpenTime = null;
        target.tvCourt = null;
        target.tvRemark = null;
    }
}
