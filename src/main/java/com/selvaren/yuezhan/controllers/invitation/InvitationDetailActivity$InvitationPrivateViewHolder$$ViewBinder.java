/*
 * Attaches the private invitation card's views to its holder: the logos and names of the home and
 * away teams, plus the open time, court and remark. unbind nulls all seven fields. The activity
 * fills the home side from the inviter team and the away side from the invitation's away team, and
 * sets click listeners on both logos and the court after binding.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class InvitationDetailActivity$InvitationPrivateViewHolder$$ViewBinder<T extends InvitationDetailActivity.InvitationPrivateViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each of the seven lookups is required, and ib_home_logo and ib_away_logo must be drawee
     * image views or castView fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ibHomeLogo = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.ib_home_logo, "field 'ibHomeLogo'"), R.id.ib_home_logo, "field 'ibHomeLogo'");
        target.ibAwayLogo = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.ib_away_logo, "field 'ibAwayLogo'"), R.id.ib_away_logo, "field 'ibAwayLogo'");
        target.tvHomeTeamName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_team_name, "field 'tvHomeTeamName'"), R.id.tv_home_team_name, "field 'tvHomeTeamName'");
        target.tvAwayTeamName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_away_team_name, "field 'tvAwayTeamName'"), R.id.tv_away_team_name, "field 'tvAwayTeamName'");
        target.tvOpenTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime'"), R.id.tv_open_time, "field 'tvOpenTime'");
        target.tvCourt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_court, "field 'tvCourt'"), R.id.tv_court, "field 'tvCourt'");
        target.tvRemark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'"), R.id.tv_remark, "field 'tvRemark'");
    }

    /**
     * Releases the seven view references.
     */
    @Override
    public void unbind(T target) {
        target.ibHomeLogo = null;
        target.ibAwayLogo = null;
        target.tvHomeTeamName = null;
        target.tvAwayTeamName = null;
        target.tvOpenTime = null;
        target.tvCourt = null;
        target.tvRemark = null;
    }
}
