/*
 * Butter Knife binder for the invite row holder. bind finds each required view by id in the invite
 * row layout and casts it to the matching holder field: the team picture, the name, the post time,
 * the state, the game time and the game place. unbind nulls all six fields so the holder no longer
 * references the row views.
 */
package com.selvaren.yuezhan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvaren.yuezhan.R;

public class UserInviteAdapter$InviteHolder$$ViewBinder<T extends UserInviteAdapter.InviteHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivCircleImg, "field 'ivPic'");
        // The picture is cast to the Fresco drawee view type, which lets the adapter load it
        // straight from a URI.
        target.ivPic = finder.castView(view, R.id.ivCircleImg, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.tvNameUserInvite, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvNameUserInvite, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvCreateTimeUserInvite, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tvCreateTimeUserInvite, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tvStateUserInvite, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tvStateUserInvite, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.tvGameTimeUserInvite, "field 'tvGameTime'");
        target.tvGameTime = finder.castView(view, R.id.tvGameTimeUserInvite, "field 'tvGameTime'");
        view = finder.findRequiredView(source, R.id.tvGamePlaceUserInvite, "field 'tvGamePlace'");
        target.tvGamePlace = finder.castView(view, R.id.tvGamePlaceUserInvite, "field 'tvGamePlace'");
    }

    /**
     * Clearing the fields means the holder must be bound again before any view is used.
     */
    @Override
    public void unbind(T target) {
        target.ivPic = null;
        target.tvName = null;
        target.tvCreateTime = null;
        target.tvState = null;
        target.tvGameTime = null;
        target.tvGamePlace = null;
    }
}
