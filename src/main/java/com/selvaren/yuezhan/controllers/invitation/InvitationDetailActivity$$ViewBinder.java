/*
 * Binds the detail screen's toolbar, refresh layout, list, comment bar and comment input to the
 * activity's fields, and clears them again. bind looks up each view by id in source through
 * ButterKnife's Finder. unbind sets the same five fields back to null, so the two methods must
 * change together when a field is added or removed.
 */
package com.selvaren.yuezhan.controllers.invitation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.common.view.loadmore.YZRecyclerView;

public class InvitationDetailActivity$$ViewBinder<T extends InvitationDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails if the id is absent from source, and castView fails if the view is
     * not of the field's type. The quoted field name appears in both errors.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'"), R.id.tool_bar, "field 'toolbar'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
        target.recyclerView = (YZRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.layoutComment = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ly_comment, "field 'layoutComment'"), R.id.ly_comment, "field 'layoutComment'");
        target.etComment = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.editText, "field 'etComment'"), R.id.editText, "field 'etComment'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.layoutComment = null;
        target.etComment = null;
    }
}
