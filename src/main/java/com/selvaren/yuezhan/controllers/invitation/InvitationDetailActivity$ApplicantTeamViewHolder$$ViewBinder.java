/*
 * Connects the applicant team row's avatar, nickname and team-name views and its reject and agree
 * buttons to the holder, then clears them on unbind. The activity's adapter attaches click
 * listeners to the avatar and both buttons after this binding, so these fields must be set before
 * any row data is bound.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class InvitationDetailActivity$ApplicantTeamViewHolder$$ViewBinder<T extends InvitationDetailActivity.ApplicantTeamViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required; a missing id, or a view of another type, makes bind fail with the
     * named field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivUserAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'"), R.id.iv_user_avatar, "field 'ivUserAvatar'");
        target.tvUserNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'"), R.id.tv_user_nickname, "field 'tvUserNickname'");
        target.tvUserTeamName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_team_name, "field 'tvUserTeamName'"), R.id.tv_user_team_name, "field 'tvUserTeamName'");
        target.btnReject = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_reject, "field 'btnReject'"), R.id.btn_reject, "field 'btnReject'");
        target.btnAgree = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'"), R.id.btn_agree, "field 'btnAgree'");
    }

    @Override
    public void unbind(T target) {
        target.ivUserAvatar = null;
        target.tvUserNickname = null;
        target.tvUserTeamName = null;
        target.btnReject = null;
        target.btnAgree = null;
    }
}
