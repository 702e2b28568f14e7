/*
 * Fills the activity's toolbar and recyclerView fields from its layout by resource id.
 * findRequiredView fails with the quoted field description when a view is absent, and castView
 * converts the view to the field's type.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

public class InvitationChallegeActivity$$ViewBinder<T extends InvitationChallegeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Drops both view references so that the activity no longer holds them.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
  }
}
