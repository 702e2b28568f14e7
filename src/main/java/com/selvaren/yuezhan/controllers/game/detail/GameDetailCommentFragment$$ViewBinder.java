/*
 * Binds the game comment tab's list, refresh wrapper and input box to the fragment's fields from
 * the layout, and unbind clears the same three fields. A field added to bind needs a matching null
 * assignment in unbind.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

public class GameDetailCommentFragment$$ViewBinder<T extends com.selvaren.yuezhan.controllers.game.detail.GameDetailCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the inflated view has no such id; castView
    // does the same if the type does not match.
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.editText, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.editText, "field 'etComment'");
  }

  /**
   * The fragment view's references are dropped here, which lets the views be released while the
   * fragment itself lives on.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.etComment = null;
  }
}
