/*
 * Binds the two views that PlayerMainFragment uses from its inflated layout. bind looks up each
 * required id in source and casts the view onto the matching target field. unbind sets both fields
 * back to null so the fragment stops referencing them.
 */
package com.selvaren.yuezhan.controllers.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

public class PlayerMainFragment$$ViewBinder<T extends PlayerMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error that findRequiredView raises when
        // the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
