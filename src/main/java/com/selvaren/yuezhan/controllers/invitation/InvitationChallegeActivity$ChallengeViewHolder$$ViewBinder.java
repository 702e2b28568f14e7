/*
 * Fills the remark holder's etRemark from the item view by id on bind and sets it back to null on
 * unbind; the quoted text names the field in the error when the view is missing.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class InvitationChallegeActivity$ChallengeViewHolder$$ViewBinder<T extends InvitationChallegeActivity.ChallengeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
  }

  @Override public void unbind(T target) {
    target.etRemark = null;
  }
}
