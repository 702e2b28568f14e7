/*
 * Binds MessageMainFragment's swipeRefreshLayout and recyclerView from its layout by view id, and
 * clears them again on unbind. findRequiredView fails when an id is missing from the layout, and
 * castView fails when the view has the wrong type; the field name in each call is used in those
 * errors. Both fields must stay package-visible for this binder to set them.
 */
package com.selvaren.yuezhan.controllers.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class MessageMainFragment$$ViewBinder<T extends com.selvaren.yuezhan.controllers.message.MessageMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (YZRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Only the view fields are cleared; fragment data such as messages is left as it is.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
