/*
 * Generated ButterKnife binder that looks up the page's two team lists, its pull-to-refresh
 * container, the add-rating text and the actions bar in the inflated layout, and stores them in
 * the fragment's fields. bind must run before any of those fields are read, and unbind sets them
 * back to null so the fragment stops holding the views.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

public class GameDetailPlayerScoreFragment$$ViewBinder<T extends GameDetailPlayerScoreFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // findRequiredView fails with an error naming the field when the id is absent, and castView
      // checks the view's type, so a layout missing any of these ids stops binding here.
      target.homeRecyclerView = finder.<YZRecyclerView>castView(finder.<View>findRequiredView(source, R.id.home_list, "field 'homeRecyclerView'"), R.id.home_list, "field 'homeRecyclerView'");
      target.awayRecyclerView = finder.<YZRecyclerView>castView(finder.<View>findRequiredView(source, R.id.away_list, "field 'awayRecyclerView'"), R.id.away_list, "field 'awayRecyclerView'");
      target.swipeRefreshLayout = finder.<SwipeRefreshLayout>castView(finder.<View>findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
      target.tvAddPlayerScore = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tv_add_player_score, "field 'tvAddPlayerScore'"), R.id.tv_add_player_score, "field 'tvAddPlayerScore'");
      target.actionsBar = finder.<RelativeLayout>castView(finder.<View>findRequiredView(source, R.id.tool_bar, "field 'actionsBar'"), R.id.tool_bar, "field 'actionsBar'");
  }

  @Override
  public void unbind(T target) {
      target.homeRecyclerView = null;
      target.awayRecyclerView = null;
      target.swipeRefreshLayout = null;
      target.tvAddPlayerScore = null;
      target.actionsBar = null;
  }
}
