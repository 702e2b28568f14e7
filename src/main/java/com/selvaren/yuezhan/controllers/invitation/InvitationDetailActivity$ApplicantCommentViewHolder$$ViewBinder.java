/*
 * Attaches the applicant comment row's avatar and five text views to the holder's fields, and
 * releases them on unbind. The same binder serves both the expanded and the collapsed comment rows
 * because both use this holder. tvCommentCount is therefore bound even on rows that hide it.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class InvitationDetailActivity$ApplicantCommentViewHolder$$ViewBinder<T extends InvitationDetailActivity.ApplicantCommentViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in field order against source; the first missing or wrongly typed view stops
     * binding with an error that names that field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivUserAvatar = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'"), R.id.iv_user_avatar, "field 'ivUserAvatar'");
        target.tvUserNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'"), R.id.tv_user_nickname, "field 'tvUserNickname'");
        target.tvUserTeamName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_team_name, "field 'tvUserTeamName'"), R.id.tv_user_team_name, "field 'tvUserTeamName'");
        target.tvCommentTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'"), R.id.tv_comment_time, "field 'tvCommentTime'");
        target.tvCommentContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'"), R.id.tv_comment_content, "field 'tvCommentContent'");
        target.tvCommentCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
    }

    /**
     * Sets every field bound above back to null, so the holder no longer references the row's
     * views.
     */
    @Override
    public void unbind(T target) {
        target.ivUserAvatar = null;
        target.tvUserNickname = null;
        target.tvUserTeamName = null;
        target.tvCommentTime = null;
        target.tvCommentContent = null;
        target.tvCommentCount = null;
    }
}
