/*
 * Fills the comment screen's toolbar, recyclerView, layoutComment and etComment fields from the
 * activity layout by resource id, and sets all four to null on unbind. Each view is required:
 * findRequiredView fails with the quoted field description when the id is missing, and castView
 * converts the found view to the field's type.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class InvitationDetailApplicantCommentsActivity$$ViewBinder<T extends InvitationDetailApplicantCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ly_comment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.ly_comment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.editText, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.editText, "field 'etComment'");
  }

  /**
   * Clears every reference set in bind, so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.layoutComment = null;
    target.etComment = null;
  }
}
