/*
 * Handles search submission in the team list by hiding the keyboard and clearing the search view's
 * focus. Returning true marks the submit as handled, while text changes return false to keep the
 * default behavior.
 */
package com.selvaren.yuezhan.controllers.team;

import android.support.v7.widget.SearchView;

import com.selvaren.yuezhan.utils.SystemUtil;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    @Override
    public boolean onQueryTextSubmit(String query) {
        SystemUtil.hideKeyboard(fragment.mContext);
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    final TeamListFragment fragment;
    final SearchView searchView;

    SearchQueryListener(TeamListFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }
}
