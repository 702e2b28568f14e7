/*
 * Fills the reply row holder's nickname, time and content text views from its item view, and nulls
 * them again on unbind.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class InvitationDetailActivity$ApplicantCommentSubViewHolder$$ViewBinder<T extends InvitationDetailActivity.ApplicantCommentSubViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout without one of these ids fails at bind time instead of
     * leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvUserNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'"), R.id.tv_user_nickname, "field 'tvUserNickname'");
        target.tvCommentTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'"), R.id.tv_comment_time, "field 'tvCommentTime'");
        target.tvCommentContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'"), R.id.tv_comment_content, "field 'tvCommentContent'");
    }

    /**
     * Drops the holder's view references, matching bind field for field.
     */
    @Override
    public void unbind(T target) {
        target.tvUserNickname = null;
        target.tvCommentTime = null;
        target.tvCommentContent = null;
    }
}
