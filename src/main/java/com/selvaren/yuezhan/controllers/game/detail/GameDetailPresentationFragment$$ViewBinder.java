/*
 * Binds the presentation page's views for ButterKnife. bind looks up each required id in the
 * source and casts it into the matching field of the target fragment, and unbind clears those same
 * five fields.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

public class GameDetailPresentationFragment$$ViewBinder<T extends GameDetailPresentationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // the inflated layout, so the layout and these ids must stay in step.
    view = finder.findRequiredView(source, R.id.home_list, "field 'homeRecyclerView'");
    // castView assigns to the field's declared type, so a layout view of another class fails here
    // rather than later.
    target.homeRecyclerView = finder.castView(view, R.id.home_list, "field 'homeRecyclerView'");
    view = finder.findRequiredView(source, R.id.away_list, "field 'awayRecyclerView'");
    target.awayRecyclerView = finder.castView(view, R.id.away_list, "field 'awayRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_add_presentation, "field 'tvAddPresentation'");
    target.tvAddPresentation = finder.castView(view, R.id.tv_add_presentation, "field 'tvAddPresentation'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'actionsBar'");
    target.actionsBar = finder.castView(view, R.id.tool_bar, "field 'actionsBar'");
  }

  @Override public void unbind(T target) {
    // After unbind these fields read null, so code running after the view is torn down must not
    // touch them.
    target.homeRecyclerView = null;
    target.awayRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvAddPresentation = null;
    target.actionsBar = null;
  }
}
