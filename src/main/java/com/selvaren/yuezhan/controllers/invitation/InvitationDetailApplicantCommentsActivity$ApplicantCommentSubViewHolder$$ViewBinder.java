/*
 * Fills a reply row holder's nickname, time and content text fields from the row view by resource
 * id, and clears them on unbind. The ids match those of the applicant row, which works because
 * each lookup is limited to the given row view. A missing view makes findRequiredView fail with
 * the quoted field name.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class InvitationDetailApplicantCommentsActivity$ApplicantCommentSubViewHolder$$ViewBinder<T extends InvitationDetailApplicantCommentsActivity.ApplicantCommentSubViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
  }

  @Override public void unbind(T target) {
    target.tvUserNickname = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
  }
}
