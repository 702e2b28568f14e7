/*
 * Fills the six view fields of the applicant row holder, the avatar image and five text views,
 * from the row view by resource id. Each lookup is required: findRequiredView fails with the
 * quoted field description when the id is absent. castView converts the view to the field's
 * declared type, so the avatar id must point at a SimpleDraweeView. unbind sets all six back to
 * null.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class InvitationDetailApplicantCommentsActivity$ApplicantCommentViewHolder$$ViewBinder<T extends InvitationDetailApplicantCommentsActivity.ApplicantCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.tv_user_team_name, "field 'tvUserTeamName'");
    target.tvUserTeamName = finder.castView(view, R.id.tv_user_team_name, "field 'tvUserTeamName'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    // The count view is looked up even though binding always hides it on this screen.
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
  }

  /**
   * Releases each view reference that bind set.
   */
  @Override public void unbind(T target) {
    target.ivUserAvatar = null;
    target.tvUserNickname = null;
    target.tvUserTeamName = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
    target.tvCommentCount = null;
  }
}
