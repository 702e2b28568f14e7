/*
 * Wires the outer goal/assist fragment's views by id during bind: the home and away player lists,
 * the pull-to-refresh container, the add-goal and add-assist labels and the action bar. Each
 * lookup is required, so ButterKnife fails with an error naming the field when the layout lacks
 * that id. The cast target is the field's own type. unbind sets the same six fields back to null,
 * so the fragment must not touch them after unbinding.
 */
package com.selvaren.yuezhan.controllers.game.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class GameDetailGoalAssistFragment$$ViewBinder<T extends GameDetailGoalAssistFragment> implements ButterKnife.ViewBinder<T> {

        @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
            target.homeRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.home_list, "field 'homeRecyclerView'"), R.id.home_list, "field 'homeRecyclerView'");
            target.awayRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.away_list, "field 'awayRecyclerView'"), R.id.away_list, "field 'awayRecyclerView'");
            target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
            target.tvAddGoal = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_goal, "field 'tvAddGoal'"), R.id.tv_add_goal, "field 'tvAddGoal'");
            target.tvAddAssist = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_assist, "field 'tvAddAssist'"), R.id.tv_add_assist, "field 'tvAddAssist'");
            target.actionsBar = finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'actionsBar'"), R.id.tool_bar, "field 'actionsBar'");
        }

        @Override public void unbind(T target) {
            target.homeRecyclerView = null;
            target.awayRecyclerView = null;
            target.swipeRefreshLayout = null;
            target.tvAddGoal = null;
            target.tvAddAssist = null;
            target.actionsBar = null;
        }


}
