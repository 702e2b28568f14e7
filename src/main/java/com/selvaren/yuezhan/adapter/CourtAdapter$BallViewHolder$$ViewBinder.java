/*
 * Butter Knife binder for the court list row holder. bind looks up each required view by id in the
 * row layout and casts it into the matching holder field. unbind sets every one of those fields
 * back to null so the holder stops referencing the row's views.
 */
package com.selvaren.yuezhan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvaren.yuezhan.R;

public class CourtAdapter$BallViewHolder$$ViewBinder<T extends CourtAdapter.BallViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message when the id is absent
        // from the layout, so a renamed id surfaces at bind time.
        view = finder.findRequiredView(source, R.id.tvNamePlaceItem, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvNamePlaceItem, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPlaceItem, "field 'tvPlace'");
        target.tvPlace = finder.castView(view, R.id.tvPlaceItem, "field 'tvPlace'");
        view = finder.findRequiredView(source, R.id.tvAddBallPlace, "field 'tvAdd'");
        target.tvAdd = finder.castView(view, R.id.tvAddBallPlace, "field 'tvAdd'");
        view = finder.findRequiredView(source, R.id.lyAddBallPlace, "field 'lyAddBallPlace'");
        // The add row is stored as a plain View, so it is assigned directly without a cast.
        target.lyAddBallPlace = view;
        view = finder.findRequiredView(source, R.id.ivCourtAddress, "field 'ivCourtAddress'");
        target.ivCourtAddress = finder.castView(view, R.id.ivCourtAddress, "field 'ivCourtAddress'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvPlace = null;
        target.tvAdd = null;
        target.lyAddBallPlace = null;
        target.ivCourtAddress = null;
    }
}
